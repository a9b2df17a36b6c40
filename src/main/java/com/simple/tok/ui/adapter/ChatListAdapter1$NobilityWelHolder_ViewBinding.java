/*
 * Wires the five views of the noble-welcome row holder to the views of an inflated row, and later
 * detaches them. The constructor looks up each view by id under the given root and stores it in
 * the holder's fields. unbind reverses that and may run only once per instance.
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

public class ChatListAdapter1$NobilityWelHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private ChatListAdapter1.NobilityWelHolder target;

  @UiThread
  public ChatListAdapter1$NobilityWelHolder_ViewBinding(ChatListAdapter1.NobilityWelHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the stated view type. The quoted
    // field name appears only in the error raised when it does not.
    target.userAvatarImg = Utils.findRequiredViewAsType(source, R.id.user_avatar_img, "field 'userAvatarImg'", CircleImageView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameText'", AppCompatTextView.class);
    target.nobilityWelBg = Utils.findRequiredViewAsType(source, R.id.nobility_wel_bg, "field 'nobilityWelBg'", ConstraintLayout.class);
    target.nobilityWelImg = Utils.findRequiredViewAsType(source, R.id.nobility_wel_img, "field 'nobilityWelImg'", AppCompatImageView.class);
    target.nobilityWelText = Utils.findRequiredViewAsType(source, R.id.nobility_wel_text, "field 'nobilityWelText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListAdapter1.NobilityWelHolder target = this.target;
    // A repeated unbind finds target already null and throws instead of clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatarImg = null;
    target.userNameText = null;
    target.nobilityWelBg = null;
    target.nobilityWelImg = null;
    target.nobilityWelText = null;
  }
}
