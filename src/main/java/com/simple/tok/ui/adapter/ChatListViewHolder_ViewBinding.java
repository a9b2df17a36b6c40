/*
 * Binds the five views of a chat list row onto ChatListViewHolder's fields by id, and clears them
 * in unbind. Each lookup casts the view to the field's type. unbind nulls the holder reference
 * before the fields, so it can run only once.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class ChatListViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  private ChatListViewHolder target;

  @UiThread
  public ChatListViewHolder_ViewBinding(ChatListViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no such id or the view is of another type; the quoted field
    // name appears in that message.
    target.ll_head_item_chat_list = Utils.findRequiredViewAsType(source, R.id.ll_head_item_chat_list, "field 'll_head_item_chat_list'", LinearLayout.class);
    target.iv_head_item_chat_list = Utils.findRequiredViewAsType(source, R.id.iv_head_item_chat_list, "field 'iv_head_item_chat_list'", CircleImageView.class);
    target.tv_name_item_chat_list = Utils.findRequiredViewAsType(source, R.id.tv_name_item_chat_list, "field 'tv_name_item_chat_list'", TextView.class);
    target.tv_time_item_chat_list = Utils.findRequiredViewAsType(source, R.id.tv_time_item_chat_list, "field 'tv_time_item_chat_list'", TextView.class);
    target.tv_content_item_chat_list = Utils.findRequiredViewAsType(source, R.id.tv_content_item_chat_list, "field 'tv_content_item_chat_list'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListViewHolder target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_head_item_chat_list = null;
    target.iv_head_item_chat_list = null;
    target.tv_name_item_chat_list = null;
    target.tv_time_item_chat_list = null;
    target.tv_content_item_chat_list = null;
  }
}
