/*
 * Binds the TipsHolder's one message view, found by the chat_room_information id as a plain
 * TextView, and clears it on unbind.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class ChatListAdapter$TipsHolder_ViewBinding implements Unbinder {
  private ChatListAdapter.TipsHolder target;

  @UiThread
  public ChatListAdapter$TipsHolder_ViewBinding(ChatListAdapter.TipsHolder target, View source) {
    this.target = target;

    target.message = Utils.findRequiredViewAsType(source, R.id.chat_room_information, "field 'message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListAdapter.TipsHolder target = this.target;
    // Unbind may run once per binding; the second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
  }
}
