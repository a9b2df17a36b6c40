/*
 * Binds the only text view of the tips row holder, looked up under chat_room_information, and
 * clears it on unbind.
 */
package com.simple.tok.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class ChatListAdapter1$TipsHolder_ViewBinding implements Unbinder {
  private ChatListAdapter1.TipsHolder target;

  @UiThread
  public ChatListAdapter1$TipsHolder_ViewBinding(ChatListAdapter1.TipsHolder target, View source) {
    this.target = target;

    target.message = Utils.findRequiredViewAsType(source, R.id.chat_room_information, "field 'message'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListAdapter1.TipsHolder target = this.target;
    // The null check lets unbind run once; a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
  }
}
