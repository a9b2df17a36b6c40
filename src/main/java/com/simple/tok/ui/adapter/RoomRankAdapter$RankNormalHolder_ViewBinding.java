/*
 * Looks up the ten views of a RoomRankAdapter normal row holder, the rank image and text plus the
 * user details, and writes them into the holder's fields; unbind releases them. ButterKnife.bind
 * in the RankNormalHolder constructor finds this class by the holder's binary name.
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

public class RoomRankAdapter$RankNormalHolder_ViewBinding implements Unbinder {
  private RoomRankAdapter.RankNormalHolder holder;

  @UiThread
  public RoomRankAdapter$RankNormalHolder_ViewBinding(RoomRankAdapter.RankNormalHolder target,
      View source) {
    this.holder = target;

    // Every lookup throws, naming the field, when the id is missing from item_room_rank or the
    // view class differs, so that layout must contain all ten ids.
    target.ranImg = Utils.findRequiredViewAsType(source, R.id.rank_img, "field 'ranImg'", AppCompatImageView.class);
    target.ranText = Utils.findRequiredViewAsType(source, R.id.rank_text, "field 'ranText'", AppCompatTextView.class);
    // The avatar must be a CircleImageView, because the adapter hands it to its circle image
    // loader.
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
    RoomRankAdapter.RankNormalHolder holder = this.holder;
    // Unbinding twice throws, because the stored holder is nulled on the first call.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling every field drops the holder's references to the row's views, and any later bind
    // through this holder would hit null fields.
    holder.ranImg = null;
    holder.ranText = null;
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
