/*
 * Binds each view field of a HistoryClanListAdapter.ClanListViewHolder to its child in an inflated
 * row, and clears those fields again on unbind. The constructor looks up all seven views by id
 * through ButterKnife's Utils, which throws if a required view is absent or has another type.
 * unbind may run only once per binding.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class HistoryClanListAdapter$ClanListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is non-null from construction until unbind, and null afterwards marks
   * the binding as cleared.
   */
  private HistoryClanListAdapter.ClanListViewHolder target;

  @UiThread
  public HistoryClanListAdapter$ClanListViewHolder_ViewBinding(
      HistoryClanListAdapter.ClanListViewHolder target, View source) {
    this.target = target;

    // The quoted field name only feeds the error message raised when the id is missing from the
    // layout or its view is not an ImageView.
    target.myClan = Utils.findRequiredViewAsType(source, R.id.my_clan, "field 'myClan'", ImageView.class);
    target.clanListSrc = Utils.findRequiredViewAsType(source, R.id.clan_list_src, "field 'clanListSrc'", ImageView.class);
    target.roomLockFlagImg = Utils.findRequiredViewAsType(source, R.id.room_lock_flag_img, "field 'roomLockFlagImg'", ConstraintLayout.class);
    target.clanListName = Utils.findRequiredViewAsType(source, R.id.clan_list_name, "field 'clanListName'", TextView.class);
    target.clanListNumLimit = Utils.findRequiredViewAsType(source, R.id.clan_list_num_limit, "field 'clanListNumLimit'", TextView.class);
    target.clanListNumXie = Utils.findRequiredViewAsType(source, R.id.clan_list_num_xie, "field 'clanListNumXie'", TextView.class);
    target.clanListNum = Utils.findRequiredViewAsType(source, R.id.clan_list_num, "field 'clanListNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryClanListAdapter.ClanListViewHolder target = this.target;
    // A second unbind call lands here and throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the guard above already holds on
    // any later call.
    this.target = null;

    target.myClan = null;
    target.clanListSrc = null;
    target.roomLockFlagImg = null;
    target.clanListName = null;
    target.clanListNumLimit = null;
    target.clanListNumXie = null;
    target.clanListNum = null;
  }
}
