/*
 * Binds the avatar and noble-badge views of a chat room member cell onto
 * ChatRoomAdapter.ChatRoomViewHolder. unbind clears both and throws if it is called a second time.
 */
package com.simple.tok.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class ChatRoomAdapter$ChatRoomViewHolder_ViewBinding implements Unbinder {
  private ChatRoomAdapter.ChatRoomViewHolder target;

  @UiThread
  public ChatRoomAdapter$ChatRoomViewHolder_ViewBinding(ChatRoomAdapter.ChatRoomViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the cell layout or the view has another type.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
    target.userNobleImg = Utils.findRequiredViewAsType(source, R.id.user_noble_img, "field 'userNobleImg'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomAdapter.ChatRoomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.userNobleImg = null;
  }
}
