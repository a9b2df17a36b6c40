/*
 * Assigns PersonRankFragment's @BindView fields from the inflated view by id, and nulls them again
 * in unbind. The constructor has to run before the fragment touches these views. unbind may be
 * called only once.
 */
package com.simple.tok.ui.fragment.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.ui.view.CircleImageView;

public class PersonRankFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are set. It becomes null after unbind, which marks the bindings as
   * cleared.
   */
  private PersonRankFragment target;

  @UiThread
  public PersonRankFragment_ViewBinding(PersonRankFragment target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view that is not of the given class, throws
    // IllegalStateException naming the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullableRecyclerView.class);
    target.mineRankText = Utils.findRequiredViewAsType(source, R.id.mine_rank_text, "field 'mineRankText'", AppCompatTextView.class);
    target.mineAvatarImg = Utils.findRequiredViewAsType(source, R.id.mine_avatar_img, "field 'mineAvatarImg'", CircleImageView.class);
    target.mineNameText = Utils.findRequiredViewAsType(source, R.id.mine_name_text, "field 'mineNameText'", AppCompatTextView.class);
    target.mineGenderImg = Utils.findRequiredViewAsType(source, R.id.mine_gender_img, "field 'mineGenderImg'", AppCompatImageView.class);
    target.mineLevelText = Utils.findRequiredViewAsType(source, R.id.mine_level_text, "field 'mineLevelText'", AppCompatTextView.class);
    target.mineDistanceImg = Utils.findRequiredViewAsType(source, R.id.mine_distance_img, "field 'mineDistanceImg'", AppCompatImageView.class);
    target.mineDistanceText = Utils.findRequiredViewAsType(source, R.id.mine_distance_text, "field 'mineDistanceText'", AppCompatTextView.class);
    target.mineRankValueText = Utils.findRequiredViewAsType(source, R.id.mine_rank_value_text, "field 'mineRankValueText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonRankFragment target = this.target;
    // target is nulled before the fields, so a second unbind call throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, a reply that reaches onRankUsers or onRankPageFailed would find refreshLayout
    // null.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.mineRankText = null;
    target.mineAvatarImg = null;
    target.mineNameText = null;
    target.mineGenderImg = null;
    target.mineLevelText = null;
    target.mineDistanceImg = null;
    target.mineDistanceText = null;
    target.mineRankValueText = null;
  }
}
