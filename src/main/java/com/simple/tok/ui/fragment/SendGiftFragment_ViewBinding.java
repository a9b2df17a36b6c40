/*
 * Assigns SendGiftFragment's sendGiftRecy from the send_gift_recy view of the given layout and
 * clears it on unbind. Unbinding twice throws IllegalStateException.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class SendGiftFragment_ViewBinding implements Unbinder {
  private SendGiftFragment target;

  @UiThread
  public SendGiftFragment_ViewBinding(SendGiftFragment target, View source) {
    this.target = target;

    // Fails with a message naming sendGiftRecy if the layout lacks that id or the view is not a
    // RecyclerView.
    target.sendGiftRecy = Utils.findRequiredViewAsType(source, R.id.send_gift_recy, "field 'sendGiftRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendGiftRecy = null;
  }
}
