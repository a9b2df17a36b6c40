/*
 * Connects the eight views of a friend request row to the fields of
 * FriendRequestAdapter.RequestHolder, including the separate agree and remove buttons, and
 * disconnects them on unbind. The constructor searches the source view for each id and casts the
 * match to the field's type. unbind may run only once, after which the holder keeps no view
 * references.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class FriendRequestAdapter$RequestHolder_ViewBinding implements Unbinder {
  private FriendRequestAdapter.RequestHolder holder;

  @UiThread
  public FriendRequestAdapter$RequestHolder_ViewBinding(FriendRequestAdapter.RequestHolder target, View source) {
    this.holder = target;

    // Each lookup throws if its id is missing from the row or belongs to another view class; the
    // quoted text names the field in that error.
    target.userAvatarImg = Utils.findRequiredViewAsType(source, R.id.user_avatar_img, "field 'userAvatarImg'", CircleImageView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'userNameText'", AppCompatTextView.class);
    target.userAgeGenderLayout = Utils.findRequiredViewAsType(source, R.id.user_age_gender_layout, "field 'userAgeGenderLayout'", LinearLayout.class);
    target.userAgeText = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'userAgeText'", AppCompatTextView.class);
    target.userGender = Utils.findRequiredViewAsType(source, R.id.user_gender, "field 'userGender'", AppCompatImageView.class);
    target.agreeBtn = Utils.findRequiredViewAsType(source, R.id.agree_btn, "field 'agreeBtn'", Button.class);
    target.removeBtn = Utils.findRequiredViewAsType(source, R.id.remove_btn, "field 'removeBtn'", Button.class);
    target.specialIcon = Utils.findRequiredViewAsType(source, R.id.special_icon, "field 'specialIcon'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendRequestAdapter.RequestHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this.holder before the fields means a second unbind throws instead of silently
    // doing nothing.
    this.holder = null;

    holder.userAvatarImg = null;
    holder.userNameText = null;
    holder.userAgeGenderLayout = null;
    holder.userAgeText = null;
    holder.userGender = null;
    holder.agreeBtn = null;
    holder.removeBtn = null;
    holder.specialIcon = null;
  }
}
