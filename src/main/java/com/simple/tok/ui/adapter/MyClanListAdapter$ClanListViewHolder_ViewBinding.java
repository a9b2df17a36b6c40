/*
 * Connects the seven view fields of MyClanListAdapter.ClanListViewHolder to views inside one clan
 * row and later clears them. Each view is looked up by resource id under the row's root view. The
 * constructor fills the fields once. unbind may then run once to drop the references, and a second
 * call throws.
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

public class MyClanListAdapter$ClanListViewHolder_ViewBinding implements Unbinder {
  private MyClanListAdapter.ClanListViewHolder target;

  @UiThread
  public MyClanListAdapter$ClanListViewHolder_ViewBinding(
      MyClanListAdapter.ClanListViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception that quotes the given field text if the id is absent
    // under source or the view is of another class, so the row layout must hold all seven ids.
    target.myClan = Utils.findRequiredViewAsType(source, R.id.my_clan, "field 'myClan'", ImageView.class);
    target.clanListSrc = Utils.findRequiredViewAsType(source, R.id.clan_list_src, "field 'clanListSrc'", ImageView.class);
    // The view with this id must be a ConstraintLayout, not an image view, or the lookup fails.
    target.roomLockFlagImg =
        Utils.findRequiredViewAsType(source, R.id.room_lock_flag_img, "field 'roomLockFlagImg'", ConstraintLayout.class);
    target.clanListName = Utils.findRequiredViewAsType(source, R.id.clan_list_name, "field 'clanListName'", TextView.class);
    target.clanListNumLimit = Utils.findRequiredViewAsType(source, R.id.clan_list_num_limit, "field 'clanListNumLimit'", TextView.class);
    target.clanListNumXie = Utils.findRequiredViewAsType(source, R.id.clan_list_num_xie, "field 'clanListNumXie'", TextView.class);
    target.clanListNum = Utils.findRequiredViewAsType(source, R.id.clan_list_num, "field 'clanListNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClanListAdapter.ClanListViewHolder target = this.target;
    // The first unbind sets target to null, so any later call stops here before touching the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
