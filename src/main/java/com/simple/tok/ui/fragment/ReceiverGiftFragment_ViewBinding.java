/*
 * Binds the RecyclerView of ReceiverGiftFragment from the inflated root, and unbind clears it
 * once.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class ReceiverGiftFragment_ViewBinding implements Unbinder {
  private ReceiverGiftFragment target;

  @UiThread
  public ReceiverGiftFragment_ViewBinding(ReceiverGiftFragment target, View source) {
    this.target = target;

    target.receiverGiftRecy = Utils.findRequiredViewAsType(source, R.id.receiver_gift_recy, "field 'receiverGiftRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiverGiftFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receiverGiftRecy = null;
  }
}
