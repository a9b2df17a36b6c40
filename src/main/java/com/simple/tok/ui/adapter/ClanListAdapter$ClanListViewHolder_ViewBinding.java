/*
 * Wires each view field of a clan list row holder to its child view in the row layout, and clears
 * those fields again later. The constructor looks up every id under source with
 * Utils.findRequiredViewAsType, which throws when a view is absent or has another type. It keeps
 * the holder so that unbind can null the same twelve fields. A binding can be released only once.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class ClanListAdapter$ClanListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder bound by this object. The constructor sets it and unbind sets it to null, and unbind
   * uses that null to detect a second call.
   */
  private ClanListAdapter.ClanListViewHolder b;

  @UiThread
  public ClanListAdapter$ClanListViewHolder_ViewBinding(ClanListAdapter.ClanListViewHolder target,
      View source) {
    this.b = target;

    target.clanListSrc = Utils.findRequiredViewAsType(source, R.id.clan_list_src, "field 'clanListSrc'", AppCompatImageView.class);
    target.myClanImg = Utils.findRequiredViewAsType(source, R.id.my_clan_img, "field 'myClanImg'", AppCompatImageView.class);
    // Although named as an image, the lock marker is looked up as a ConstraintLayout, so the row
    // layout must declare that type under room_lock_flag_img.
    target.roomLockFlagImg = Utils.findRequiredViewAsType(source, R.id.room_lock_flag_img, "field 'roomLockFlagImg'", ConstraintLayout.class);
    target.countryFlagImg = Utils.findRequiredViewAsType(source, R.id.country_flag_img, "field 'countryFlagImg'", AppCompatImageView.class);
    target.agentServiceImg = Utils.findRequiredViewAsType(source, R.id.agent_service_img, "field 'agentServiceImg'", AppCompatImageView.class);
    // Some holder field names differ from their ids (clanListName from clan_name, enlivenText from
    // liveness), so renaming an id means changing both the layout and this lookup.
    target.clanListName = Utils.findRequiredViewAsType(source, R.id.clan_name, "field 'clanListName'", AppCompatTextView.class);
    target.clanListDesc = Utils.findRequiredViewAsType(source, R.id.clan_desc, "field 'clanListDesc'", AppCompatTextView.class);
    target.clanLevelText = Utils.findRequiredViewAsType(source, R.id.clan_level_text, "field 'clanLevelText'", AppCompatTextView.class);
    target.enlivenText = Utils.findRequiredViewAsType(source, R.id.liveness, "field 'enlivenText'", AppCompatTextView.class);
    target.enlivenImg = Utils.findRequiredViewAsType(source, R.id.enliven_icon, "field 'enlivenImg'", AppCompatImageView.class);
    target.clanTaskLayout = Utils.findRequiredViewAsType(source, R.id.clan_task_layout, "field 'clanTaskLayout'", LinearLayout.class);
    target.stickBtn = Utils.findRequiredViewAsType(source, R.id.stick_btn, "field 'stickBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClanListAdapter.ClanListViewHolder target = this.b;
    // A second unbind throws instead of silently doing nothing; clearing b just below is what
    // makes this check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.b = null;

    target.clanListSrc = null;
    target.myClanImg = null;
    target.roomLockFlagImg = null;
    target.countryFlagImg = null;
    target.agentServiceImg = null;
    target.clanListName = null;
    target.clanListDesc = null;
    target.clanLevelText = null;
    target.enlivenText = null;
    target.enlivenImg = null;
    target.clanTaskLayout = null;
    target.stickBtn = null;
  }
}
