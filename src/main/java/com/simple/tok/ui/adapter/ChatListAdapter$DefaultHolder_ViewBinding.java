/*
 * Binds the DefaultHolder's single text view from an inflated row view and clears it again on
 * unbind, so the holder's field points at the layout only between construction and unbind.
 */
package com.simple.tok.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class ChatListAdapter$DefaultHolder_ViewBinding implements Unbinder {
  private ChatListAdapter.DefaultHolder target;

  @UiThread
  public ChatListAdapter$DefaultHolder_ViewBinding(ChatListAdapter.DefaultHolder target,
      View source) {
    this.target = target;

    target.informationText = Utils.findRequiredViewAsType(source, R.id.information_text, "field 'informationText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListAdapter.DefaultHolder target = this.target;
    // A second unbind call fails here because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.informationText = null;
  }
}
