/*
 * Looks up the eight views of RoomRankAdapter's first-place row holder and clears them on unbind.
 * These are the same user details as a normal row, but with no rank badge. The RankTopHolder
 * constructor reaches this class through ButterKnife.bind.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class RoomRankAdapter$RankTopHolder_ViewBinding implements Unbinder {
  private RoomRankAdapter.RankTopHolder holder;

  @UiThread
  public RoomRankAdapter$RankTopHolder_ViewBinding(RoomRankAdapter.RankTopHolder target,
      View source) {
    this.holder = target;

    // Each lookup throws, naming the field, if item_room_rank_top lacks the id or holds a view of
    // another type.
    target.userAvatarImg = Utils.findRequiredViewAsType(source, R.id.user_avatar_img, "field 'userAvatarImg'", CircleImageView.class);
    target.userNobilityImg = Utils.findRequiredViewAsType(source, R.id.user_nobility_img, "field 'userNobilityImg'", AppCompatImageView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameText'", AppCompatTextView.class);
    target.userAgeGenderLayout = Utils.findRequiredViewAsType(source, R.id.user_age_gender_layout, "field 'userAgeGenderLayout'", RelativeLayout.class);
    target.userGenderImg = Utils.findRequiredViewAsType(source, R.id.user_gender_img, "field 'userGenderImg'", AppCompatImageView.class);
    target.userAgeText = Utils.findRequiredViewAsType(source, R.id.user_age_text, "field 'userAgeText'", AppCompatTextView.class);
    target.userLevelText = Utils.findRequiredViewAsType(source, R.id.user_level_text, "field 'userLevelText'", AppCompatTextView.class);
    target.goldNumText = Utils.findRequiredViewAsType(source, R.id.gold_num_text, "field 'goldNumText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomRankAdapter.RankTopHolder holder = this.holder;
    // A repeated unbind throws instead of doing nothing, since the holder reference is already
    // null.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // After this the holder's fields are null, so binding it again through RoomRankAdapter would
    // fail on the first view access.
    holder.userAvatarImg = null;
    holder.userNobilityImg = null;
    holder.userNameText = null;
    holder.userAgeGenderLayout = null;
    holder.userGenderImg = null;
    holder.userAgeText = null;
    holder.userLevelText = null;
    holder.goldNumText = null;
  }
}
