/*
 * Assigns MagicRankFragment's @BindView fields from the inflated view by id, and nulls them again
 * on unbind. The constructor has to run before the fragment touches any of these views. After
 * unbind, the fragment's view fields are null.
 */
package com.simple.tok.ui.fragment.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.ui.view.CircleImageView;

public class MagicRankFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are set. It becomes null in unbind, which marks the bindings as cleared.
   */
  private MagicRankFragment target;

  @UiThread
  public MagicRankFragment_ViewBinding(MagicRankFragment target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view that is not of the given class, makes
    // Butter Knife throw IllegalStateException naming the field in quotes.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullableRecyclerView.class);
    target.mineRankText = Utils.findRequiredViewAsType(source, R.id.mine_rank_text, "field 'mineRankText'", AppCompatTextView.class);
    target.mineAvatarImg = Utils.findRequiredViewAsType(source, R.id.mine_avatar_img, "field 'mineAvatarImg'", CircleImageView.class);
    target.mineNameText = Utils.findRequiredViewAsType(source, R.id.mine_name_text, "field 'mineNameText'", AppCompatTextView.class);
    target.mineGenderImg = Utils.findRequiredViewAsType(source, R.id.mine_gender_img, "field 'mineGenderImg'", AppCompatImageView.class);
    target.mineRankLevelText = Utils.findRequiredViewAsType(source, R.id.mine_rank_level_text, "field 'mineRankLevelText'", AppCompatTextView.class);
    target.mineDistanceImg = Utils.findRequiredViewAsType(source, R.id.mine_distance_img, "field 'mineDistanceImg'", AppCompatImageView.class);
    target.mineDistanceText = Utils.findRequiredViewAsType(source, R.id.mine_distance_text, "field 'mineDistanceText'", AppCompatTextView.class);
    target.mineRankValueImg = Utils.findRequiredViewAsType(source, R.id.mine_rank_value_img, "field 'mineRankValueImg'", AppCompatImageView.class);
    target.mineRankValueText = Utils.findRequiredViewAsType(source, R.id.mine_rank_value_text, "field 'mineRankValueText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagicRankFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code in the fragment that runs after this point, such as a late onRankUser reply calling
    // refreshLayout, would hit a NullPointerException.
    target.tabLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.mineRankText = null;
    target.mineAvatarImg = null;
    target.mineNameText = null;
    target.mineGenderImg = null;
    target.mineRankLevelText = null;
    target.mineDistanceImg = null;
    target.mineDistanceText = null;
    target.mineRankValueImg = null;
    target.mineRankValueText = null;
  }
}
