/*
 * Binds the single clickable layout of the red-packet row holder, found under the id bg, and
 * releases it on unbind.
 */
package com.simple.tok.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class ChatListAdapter1$RedPacketHolder_ViewBinding implements Unbinder {
  private ChatListAdapter1.RedPacketHolder target;

  @UiThread
  public ChatListAdapter1$RedPacketHolder_ViewBinding(ChatListAdapter1.RedPacketHolder target,
      View source) {
    this.target = target;

    target.redPacketView = Utils.findRequiredViewAsType(source, R.id.bg, "field 'redPacketView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListAdapter1.RedPacketHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means any later unbind call throws the exception above.
    this.target = null;

    target.redPacketView = null;
  }
}
