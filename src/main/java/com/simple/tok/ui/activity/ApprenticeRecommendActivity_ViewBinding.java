/*
 * Looks up the views for the recommendation screen's title bar, profile header, status, reward
 * line and list, and assigns them to the activity's fields. unbind nulls the same fields. No
 * listeners are attached here; the activity sets its own click handlers in initListeners.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class ApprenticeRecommendActivity_ViewBinding implements Unbinder {
  private ApprenticeRecommendActivity target;

  @UiThread
  public ApprenticeRecommendActivity_ViewBinding(ApprenticeRecommendActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout has to be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprenticeRecommendActivity_ViewBinding(ApprenticeRecommendActivity target, View source) {
    this.target = target;

    // Each lookup fails with its description string if the id is missing or the view is not of the
    // requested type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'avatar'", CircleImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender_img, "field 'gender'", ImageView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'level'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.rewardDesc = Utils.findRequiredViewAsType(source, R.id.reward_desc, "field 'rewardDesc'", TextView.class);
    target.rewardGold = Utils.findRequiredViewAsType(source, R.id.reward_gold, "field 'rewardGold'", TextView.class);
    target.change_data = Utils.findRequiredViewAsType(source, R.id.change_data_layout, "field 'change_data'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_recy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied out and then nulled, so a second unbind call hits the null check and
    // throws instead of resetting the fields again.
    ApprenticeRecommendActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.avatar = null;
    target.nickName = null;
    target.gender = null;
    target.level = null;
    target.status = null;
    target.rewardDesc = null;
    target.rewardGold = null;
    target.change_data = null;
    target.recyclerView = null;
  }
}
