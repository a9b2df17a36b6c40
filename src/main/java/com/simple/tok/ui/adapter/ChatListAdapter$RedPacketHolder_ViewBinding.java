/*
 * Binds the red packet row's clickable background, found by the generic bg id, to the
 * RedPacketHolder and clears it on unbind.
 */
package com.simple.tok.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class ChatListAdapter$RedPacketHolder_ViewBinding implements Unbinder {
  private ChatListAdapter.RedPacketHolder target;

  @UiThread
  public ChatListAdapter$RedPacketHolder_ViewBinding(ChatListAdapter.RedPacketHolder target,
      View source) {
    this.target = target;

    // Throws if the inflated layout lacks a ConstraintLayout with the bg id.
    target.redPacketView = Utils.findRequiredViewAsType(source, R.id.bg, "field 'redPacketView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListAdapter.RedPacketHolder target = this.target;
    // Guards against a repeated unbind, which throws once the target is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redPacketView = null;
  }
}
