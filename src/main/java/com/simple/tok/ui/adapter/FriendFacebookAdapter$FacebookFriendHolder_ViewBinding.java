/*
 * Wires the seven views of a Facebook friend row into the matching fields of
 * FriendFacebookAdapter.FacebookFriendHolder, and later releases them. The constructor runs on the
 * UI thread when the holder calls ButterKnife.bind. It looks up each view by id under the given
 * source view and stores it. unbind reverses that once, nulling every field so the holder no
 * longer refers to the views.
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

public class FriendFacebookAdapter$FacebookFriendHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is set by the constructor and cleared by unbind, which uses null
   * to detect a second call.
   */
  private FriendFacebookAdapter.FacebookFriendHolder holder;

  @UiThread
  public FriendFacebookAdapter$FacebookFriendHolder_ViewBinding(FriendFacebookAdapter.FacebookFriendHolder target,
      View source) {
    this.holder = target;

    // Each lookup throws, naming the quoted field, if the id is absent from source or the view is
    // not of the given class, so the row layout must contain all seven ids.
    target.userAvatarImg = Utils.findRequiredViewAsType(source, R.id.user_avatar_img, "field 'userAvatarImg'", CircleImageView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'userNameText'", AppCompatTextView.class);
    target.userAgeGenderLayout = Utils.findRequiredViewAsType(source, R.id.user_age_gender_layout, "field 'userAgeGenderLayout'", LinearLayout.class);
    target.userAgeText = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'userAgeText'", AppCompatTextView.class);
    target.userGender = Utils.findRequiredViewAsType(source, R.id.user_gender, "field 'userGender'", AppCompatImageView.class);
    target.addFriendBtn = Utils.findRequiredViewAsType(source, R.id.add_friend_btn, "field 'addFriendBtn'", Button.class);
    target.specialIcon = Utils.findRequiredViewAsType(source, R.id.special_icon, "field 'specialIcon'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFacebookAdapter.FacebookFriendHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.userAvatarImg = null;
    holder.userNameText = null;
    holder.userAgeGenderLayout = null;
    holder.userAgeText = null;
    holder.userGender = null;
    holder.addFriendBtn = null;
    holder.specialIcon = null;
  }
}
