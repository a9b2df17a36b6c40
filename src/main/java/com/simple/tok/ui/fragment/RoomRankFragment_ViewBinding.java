/*
 * Binds fifteen views of RoomRankFragment from the inflated root into its fields: the list, the
 * empty-state views, the total gold area and the top user card. unbind nulls the same fifteen
 * fields and clears the target. showRankData tests nullDataLayout for null, so after unbind it
 * treats the page as not yet built and stores the call instead of drawing.
 */
package com.simple.tok.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class RoomRankFragment_ViewBinding implements Unbinder {
  private RoomRankFragment target;

  @UiThread
  public RoomRankFragment_ViewBinding(RoomRankFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is of another class, so the layout
    // must keep every one of these ids and types.
    target.totalGoldLayout = Utils.findRequiredViewAsType(source, R.id.total_gold_layout, "field 'totalGoldLayout'", ConstraintLayout.class);
    target.rankGoldText = Utils.findRequiredViewAsType(source, R.id.rank_gold_text, "field 'rankGoldText'", AppCompatTextView.class);
    target.updateTimeText = Utils.findRequiredViewAsType(source, R.id.update_time_text, "field 'updateTimeText'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // This field is the one RoomRankFragment checks to decide whether its views exist yet.
    target.nullDataLayout = Utils.findRequiredViewAsType(source, R.id.null_data_layout, "field 'nullDataLayout'", ConstraintLayout.class);
    target.noRankText = Utils.findRequiredViewAsType(source, R.id.no_rank_text, "field 'noRankText'", AppCompatTextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", ConstraintLayout.class);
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
    RoomRankFragment target = this.target;
    // Clearing the target first makes unbind one-shot; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree once its views are
    // released.
    target.totalGoldLayout = null;
    target.rankGoldText = null;
    target.updateTimeText = null;
    target.recyclerView = null;
    target.nullDataLayout = null;
    target.noRankText = null;
    target.infoLayout = null;
    target.userAvatarImg = null;
    target.userNobilityImg = null;
    target.userNameText = null;
    target.userAgeGenderLayout = null;
    target.userGenderImg = null;
    target.userAgeText = null;
    target.userLevelText = null;
    target.goldNumText = null;
  }
}
