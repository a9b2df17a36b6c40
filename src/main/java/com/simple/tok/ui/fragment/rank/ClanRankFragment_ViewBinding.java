/*
 * Butter Knife view binding for ClanRankFragment. The constructor assigns the eleven annotated
 * view fields from the inflated view, and unbind sets all of them back to null. Each lookup uses
 * Utils.findRequiredViewAsType, which fails at bind time with the field's name if the id is absent
 * or the view has another type. The layout must therefore contain every one of these ids,
 * including mine_layout as a ConstraintLayout, whose children the fragment walks.
 */
package com.simple.tok.ui.fragment.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;

public class ClanRankFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first, so a repeated call is detected.
   */
  private ClanRankFragment target;

  /**
   * Runs on the UI thread with the fragment's root view as source. Once it returns, every view
   * field that ClanRankFragment touches in initViews and bindMineInfo is non-null.
   */
  @UiThread
  public ClanRankFragment_ViewBinding(ClanRankFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullableRecyclerView.class);
    target.mineLayout = Utils.findRequiredViewAsType(source, R.id.mine_layout, "field 'mineLayout'", ConstraintLayout.class);
    target.mineRankText = Utils.findRequiredViewAsType(source, R.id.mine_rank_text, "field 'mineRankText'", AppCompatTextView.class);
    target.mineAvatarImg = Utils.findRequiredViewAsType(source, R.id.mine_avatar_img, "field 'mineAvatarImg'", AppCompatImageView.class);
    target.mineNameText = Utils.findRequiredViewAsType(source, R.id.mine_name_text, "field 'mineNameText'", AppCompatTextView.class);
    target.mineLevelText = Utils.findRequiredViewAsType(source, R.id.mine_level_text, "field 'mineLevelText'", AppCompatTextView.class);
    target.mineDistanceImg = Utils.findRequiredViewAsType(source, R.id.mine_distance_img, "field 'mineDistanceImg'", AppCompatImageView.class);
    target.mineDistanceText = Utils.findRequiredViewAsType(source, R.id.mine_distance_text, "field 'mineDistanceText'", AppCompatTextView.class);
    target.mineRankValueText = Utils.findRequiredViewAsType(source, R.id.mine_rank_value_text, "field 'mineRankValueText'", AppCompatTextView.class);
    target.noContentText = Utils.findRequiredViewAsType(source, R.id.no_content_text, "field 'noContentText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClanRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.mineLayout = null;
    target.mineRankText = null;
    target.mineAvatarImg = null;
    target.mineNameText = null;
    target.mineLevelText = null;
    target.mineDistanceImg = null;
    target.mineDistanceText = null;
    target.mineRankValueText = null;
    target.noContentText = null;
  }
}
