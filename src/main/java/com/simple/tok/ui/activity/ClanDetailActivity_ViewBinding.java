/*
 * Wires the clan detail screen's views into a ClanDetailActivity and later detaches them. The
 * constructor looks up each view by resource ID under a root view and stores it in the matching
 * field of the activity; unbind clears those same fields and drops its reference to the activity.
 * Binding has to happen once the layout exists, because a missing view or one of the wrong type
 * aborts the constructor, and unbind may run only once per binding.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class ClanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set in the constructor and cleared by unbind, so null
   * marks a binding that has already been released.
   */
  private ClanDetailActivity target;

  @UiThread
  public ClanDetailActivity_ViewBinding(ClanDetailActivity target) {
    // Uses the window's decor view as the search root, so every ID below must be somewhere in the
    // activity's content view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so the same lookups can run against any view tree that holds these IDs.
   */
  @UiThread
  public ClanDetailActivity_ViewBinding(ClanDetailActivity target, View source) {
    this.target = target;

    // Each lookup finds the ID under source and casts it to the given class; the quoted text names
    // the field in the exception raised when the view is absent or of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'back'", ImageView.class);
    target.helpView = Utils.findRequiredViewAsType(source, R.id.iv_help_title_bar, "field 'helpView'", ImageView.class);
    target.editInfoLayout = Utils.findRequiredViewAsType(source, R.id.edit_clan_info_layout, "field 'editInfoLayout'", LinearLayout.class);
    target.clanSignBtn = Utils.findRequiredViewAsType(source, R.id.clan_sign_btn, "field 'clanSignBtn'", AppCompatImageView.class);
    target.clanBgImg = Utils.findRequiredViewAsType(source, R.id.clan_background_img, "field 'clanBgImg'", AppCompatImageView.class);
    // The avatar is bound as CircleImageView, so the layout must declare that class at
    // clan_avatar_img or the cast fails.
    target.clanAvatarImg = Utils.findRequiredViewAsType(source, R.id.clan_avatar_img, "field 'clanAvatarImg'", CircleImageView.class);
    target.clanNameTv = Utils.findRequiredViewAsType(source, R.id.clan_name_tv, "field 'clanNameTv'", AppCompatTextView.class);
    target.clanTaskLayout = Utils.findRequiredViewAsType(source, R.id.clan_task_layout, "field 'clanTaskLayout'", LinearLayout.class);
    target.clanIdTv = Utils.findRequiredViewAsType(source, R.id.clan_id_tv, "field 'clanIdTv'", AppCompatTextView.class);
    target.clanLocationTv = Utils.findRequiredViewAsType(source, R.id.clan_location_tv, "field 'clanLocationTv'", AppCompatTextView.class);
    target.clanDescTv = Utils.findRequiredViewAsType(source, R.id.clan_desc_tv, "field 'clanDescTv'", AppCompatTextView.class);
    target.followClanBtn = Utils.findRequiredViewAsType(source, R.id.follow_clan_btn, "field 'followClanBtn'", Button.class);
    target.expProgressBar = Utils.findRequiredViewAsType(source, R.id.exp_progress_bar, "field 'expProgressBar'", ProgressBar.class);
    target.clanExpText = Utils.findRequiredViewAsType(source, R.id.clan_exp_text, "field 'clanExpText'", AppCompatTextView.class);
    target.clanLevelText = Utils.findRequiredViewAsType(source, R.id.clan_level_text, "field 'clanLevelText'", AppCompatTextView.class);
    target.icEditIcon = Utils.findRequiredViewAsType(source, R.id.ic_edit_icon, "field 'icEditIcon'", AppCompatImageView.class);
    target.editClanWelCome = Utils.findRequiredViewAsType(source, R.id.edit_clan_welcome_layout, "field 'editClanWelCome'", LinearLayoutCompat.class);
    target.clanWelComeTv = Utils.findRequiredViewAsType(source, R.id.clan_welcome_tv, "field 'clanWelComeTv'", TextView.class);
    target.clanMemberTv = Utils.findRequiredViewAsType(source, R.id.clan_member_tv, "field 'clanMemberTv'", AppCompatTextView.class);
    target.clanApplyTv = Utils.findRequiredViewAsType(source, R.id.clan_apply_tv, "field 'clanApplyTv'", AppCompatTextView.class);
    // Both lists are bound as plain RecyclerView, so any RecyclerView subclass in the layout
    // satisfies the cast.
    target.clanMemberRecy = Utils.findRequiredViewAsType(source, R.id.clan_member_recy, "field 'clanMemberRecy'", RecyclerView.class);
    target.clanApplyRecy = Utils.findRequiredViewAsType(source, R.id.clan_apply_recy, "field 'clanApplyRecy'", RecyclerView.class);
    target.lookMemberBtn = Utils.findRequiredViewAsType(source, R.id.look_member_arrow, "field 'lookMemberBtn'", AppCompatImageView.class);
    // Divider lines use findRequiredView with no cast, because these fields only need the base
    // View type.
    target.cutLine2 = Utils.findRequiredView(source, R.id.cut_line_2, "field 'cutLine2'");
    target.icApplyImg = Utils.findRequiredViewAsType(source, R.id.ic_apply, "field 'icApplyImg'", AppCompatImageView.class);
    target.lookApplyBtn = Utils.findRequiredViewAsType(source, R.id.look_apply_arrow, "field 'lookApplyBtn'", AppCompatImageView.class);
    target.cutLine3 = Utils.findRequiredView(source, R.id.cut_line_3, "field 'cutLine3'");
    target.icAdminImg = Utils.findRequiredViewAsType(source, R.id.ic_admin, "field 'icAdminImg'", AppCompatImageView.class);
    target.adminDescTv = Utils.findRequiredViewAsType(source, R.id.admin_desc, "field 'adminDescTv'", AppCompatTextView.class);
    target.adminDescTv1 = Utils.findRequiredViewAsType(source, R.id.admin_desc_1, "field 'adminDescTv1'", AppCompatTextView.class);
    // The view at permission_switch must be the androidx SwitchCompat, not the platform Switch,
    // for this cast to succeed.
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.permission_switch, "field 'switchCompat'", SwitchCompat.class);
    target.joinOrExitClanBtn = Utils.findRequiredViewAsType(source, R.id.join_or_exit_clan_btn, "field 'joinOrExitClanBtn'", Button.class);
    target.connChiefBtn = Utils.findRequiredViewAsType(source, R.id.conn_chief_btn, "field 'connChiefBtn'", Button.class);
    target.inviteFriendBtn = Utils.findRequiredViewAsType(source, R.id.invite_friend_btn, "field 'inviteFriendBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClanDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping this reference means the binding object no longer keeps the activity reachable.
    this.target = null;

    // Every field set in the constructor is nulled here, so views of the old layout are not
    // reached through the activity after unbinding; a field added above needs a matching line
    // below.
    target.title = null;
    target.back = null;
    target.helpView = null;
    target.editInfoLayout = null;
    target.clanSignBtn = null;
    target.clanBgImg = null;
    target.clanAvatarImg = null;
    target.clanNameTv = null;
    target.clanTaskLayout = null;
    target.clanIdTv = null;
    target.clanLocationTv = null;
    target.clanDescTv = null;
    target.followClanBtn = null;
    target.expProgressBar = null;
    target.clanExpText = null;
    target.clanLevelText = null;
    target.icEditIcon = null;
    target.editClanWelCome = null;
    target.clanWelComeTv = null;
    target.clanMemberTv = null;
    target.clanApplyTv = null;
    target.clanMemberRecy = null;
    target.clanApplyRecy = null;
    target.lookMemberBtn = null;
    target.cutLine2 = null;
    target.icApplyImg = null;
    target.lookApplyBtn = null;
    target.cutLine3 = null;
    target.icAdminImg = null;
    target.adminDescTv = null;
    target.adminDescTv1 = null;
    target.switchCompat = null;
    target.joinOrExitClanBtn = null;
    target.connChiefBtn = null;
    target.inviteFriendBtn = null;
  }
}
