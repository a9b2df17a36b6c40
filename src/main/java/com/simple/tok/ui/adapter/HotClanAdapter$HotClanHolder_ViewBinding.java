/*
 * Binds each view field of a HotClanAdapter.HotClanHolder to its child in an inflated
 * item_hot_clan row, and clears those fields on unbind. The constructor resolves thirteen views by
 * id through ButterKnife's Utils, which throws when a required id is absent from the row or its
 * view has another type. Several fields are bound to ids whose names differ from the field names.
 * unbind keeps the holder only until its first call, so a second call throws
 * IllegalStateException.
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

public class HotClanAdapter$HotClanHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it stays non-null until unbind, and null afterwards means the binding is
   * already cleared.
   */
  private HotClanAdapter.HotClanHolder target;

  @UiThread
  public HotClanAdapter$HotClanHolder_ViewBinding(HotClanAdapter.HotClanHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when the lookup fails.
    target.clanListSrc = Utils.findRequiredViewAsType(source, R.id.clan_list_src, "field 'clanListSrc'", AppCompatImageView.class);
    target.myClanImg = Utils.findRequiredViewAsType(source, R.id.my_clan_img, "field 'myClanImg'", AppCompatImageView.class);
    target.roomLockFlagImg = Utils.findRequiredViewAsType(source, R.id.room_lock_flag_img, "field 'roomLockFlagImg'", ConstraintLayout.class);
    target.countryFlagImg = Utils.findRequiredViewAsType(source, R.id.country_flag_img, "field 'countryFlagImg'", AppCompatImageView.class);
    target.agentServiceImg = Utils.findRequiredViewAsType(source, R.id.agent_service_img, "field 'agentServiceImg'", AppCompatImageView.class);
    // The name field is bound to R.id.clan_name and the description below to R.id.clan_desc, so
    // the ids do not follow the field names.
    target.clanListName = Utils.findRequiredViewAsType(source, R.id.clan_name, "field 'clanListName'", AppCompatTextView.class);
    target.clanListDesc = Utils.findRequiredViewAsType(source, R.id.clan_desc, "field 'clanListDesc'", AppCompatTextView.class);
    target.clanLevelText = Utils.findRequiredViewAsType(source, R.id.clan_level_text, "field 'clanLevelText'", AppCompatTextView.class);
    // The liveness text and icon fields come from R.id.liveness and R.id.enliven_icon rather than
    // ids matching their names.
    target.enlivenText = Utils.findRequiredViewAsType(source, R.id.liveness, "field 'enlivenText'", AppCompatTextView.class);
    target.enlivenImg = Utils.findRequiredViewAsType(source, R.id.enliven_icon, "field 'enlivenImg'", AppCompatImageView.class);
    target.clanTaskLayout = Utils.findRequiredViewAsType(source, R.id.clan_task_layout, "field 'clanTaskLayout'", LinearLayout.class);
    target.stickBtn = Utils.findRequiredViewAsType(source, R.id.stick_btn, "field 'stickBtn'", Button.class);
    target.ivLive = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'ivLive'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotClanAdapter.HotClanHolder target = this.target;
    // Reached when unbind is called again after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the null check above before touching a field.
    this.target = null;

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
    target.ivLive = null;
  }
}
