/*
 * Attaches the name, message text, avatar and bubble layout views of the plain text-message row to
 * its holder, and detaches them again. The constructor resolves every field by id from the row
 * root. unbind nulls the fields after checking that it has not already run.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class ChatListAdapter1$OldTextHolder_ViewBinding implements Unbinder {
  private ChatListAdapter1.OldTextHolder target;

  @UiThread
  public ChatListAdapter1$OldTextHolder_ViewBinding(ChatListAdapter1.OldTextHolder target,
      View source) {
    this.target = target;

    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", AppCompatTextView.class);
    target.msgText = Utils.findRequiredViewAsType(source, R.id.msg_text, "field 'msgText'", AppCompatTextView.class);
    // The avatar field is filled from the msg_avatar id, and the bubble layout from msg_text_bg.
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.msg_avatar, "field 'img_avatar'", CircleImageView.class);
    target.msg_text_bg = Utils.findRequiredViewAsType(source, R.id.msg_text_bg, "field 'msg_text_bg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListAdapter1.OldTextHolder target = this.target;
    // Because target is cleared before the fields, any second unbind call fails fast with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.msgText = null;
    target.img_avatar = null;
    target.msg_text_bg = null;
  }
}
