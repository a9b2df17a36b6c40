/*
 * Binds a recommended clan row's background frame, cover image and name text into the holder's
 * fields by resource id, and clears them in unbind. The constructor throws if the row layout lacks
 * any of the three ids or a view has another type.
 */
package com.simple.tok.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class RecommendApplyClanAdapter$ClanApplyHolder_ViewBinding implements Unbinder {
  private RecommendApplyClanAdapter.ClanApplyHolder target;

  @UiThread
  public RecommendApplyClanAdapter$ClanApplyHolder_ViewBinding(
      RecommendApplyClanAdapter.ClanApplyHolder target, View source) {
    this.target = target;

    target.clanCoverBg = Utils.findRequiredViewAsType(source, R.id.clan_cover_bg, "field 'clanCoverBg'", AppCompatImageView.class);
    target.clanCoverImg = Utils.findRequiredViewAsType(source, R.id.clan_cover_img, "field 'clanCoverImg'", AppCompatImageView.class);
    target.clanNameTv = Utils.findRequiredViewAsType(source, R.id.clan_name_tv, "field 'clanNameTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendApplyClanAdapter.ClanApplyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw.
    this.target = null;

    target.clanCoverBg = null;
    target.clanCoverImg = null;
    target.clanNameTv = null;
  }
}
