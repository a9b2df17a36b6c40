/*
 * Fills the four view fields of an OldTextHolder from its item view and nulls them on unbind. The
 * username and msg_text ids are the same ones the TextLayoutHolder binding looks up, so both row
 * layouts must contain views with those ids.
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

public class ChatListAdapter$OldTextHolder_ViewBinding implements Unbinder {
  private ChatListAdapter.OldTextHolder target;

  @UiThread
  public ChatListAdapter$OldTextHolder_ViewBinding(ChatListAdapter.OldTextHolder target,
      View source) {
    this.target = target;

    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", AppCompatTextView.class);
    target.msgText = Utils.findRequiredViewAsType(source, R.id.msg_text, "field 'msgText'", AppCompatTextView.class);
    // The img_avatar field is found by the msg_avatar id, not by an id matching its name.
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.msg_avatar, "field 'img_avatar'", CircleImageView.class);
    target.msg_text_bg = Utils.findRequiredViewAsType(source, R.id.msg_text_bg, "field 'msg_text_bg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListAdapter.OldTextHolder target = this.target;
    // Unbinding twice throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.msgText = null;
    target.img_avatar = null;
    target.msg_text_bg = null;
  }
}
