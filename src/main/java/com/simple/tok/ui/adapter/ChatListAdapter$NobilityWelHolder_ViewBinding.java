/*
 * Looks up the five views of a nobility welcome row in the given item view and stores them on the
 * NobilityWelHolder, then nulls those same fields on unbind. The lookup and the clearing name the
 * same fields, so a field added to one must be added to the other.
 */
package com.simple.tok.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class ChatListAdapter$NobilityWelHolder_ViewBinding implements Unbinder {
  private ChatListAdapter.NobilityWelHolder target;

  @UiThread
  public ChatListAdapter$NobilityWelHolder_ViewBinding(ChatListAdapter.NobilityWelHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // row layout must contain all five ids.
    target.userAvatarImg = Utils.findRequiredViewAsType(source, R.id.user_avatar_img, "field 'userAvatarImg'", CircleImageView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameText'", AppCompatTextView.class);
    target.nobilityWelBg = Utils.findRequiredViewAsType(source, R.id.nobility_wel_bg, "field 'nobilityWelBg'", ConstraintLayout.class);
    target.nobilityWelImg = Utils.findRequiredViewAsType(source, R.id.nobility_wel_img, "field 'nobilityWelImg'", AppCompatImageView.class);
    target.nobilityWelText = Utils.findRequiredViewAsType(source, R.id.nobility_wel_text, "field 'nobilityWelText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListAdapter.NobilityWelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw above.
    this.target = null;

    target.userAvatarImg = null;
    target.userNameText = null;
    target.nobilityWelBg = null;
    target.nobilityWelImg = null;
    target.nobilityWelText = null;
  }
}
