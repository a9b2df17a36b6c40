/*
 * Binds the views of InviteActivity's layout to the activity's fields, and releases them again.
 * Both constructors end in the two-argument one, which looks up each id under a given root view
 * and assigns the result to the target field. unbind reverses this once: it drops the target and
 * nulls every field it set.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set in the constructor and cleared by unbind, which uses
   * null to detect a second call.
   */
  private InviteActivity target;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists under source or it is not of the given type; the
    // quoted text names the field in that error.
    target.ivBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'ivBackBtn'", AppCompatImageView.class);
    target.titleBartext = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBartext'", AppCompatTextView.class);
    target.invite_recy = Utils.findRequiredViewAsType(source, R.id.invite_recy, "field 'invite_recy'", RecyclerView.class);
    target.invite_code = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'invite_code'", AppCompatTextView.class);
    target.yes_all_reward_num = Utils.findRequiredViewAsType(source, R.id.yes_all_reward_num, "field 'yes_all_reward_num'", AppCompatTextView.class);
    target.all_reward_num = Utils.findRequiredViewAsType(source, R.id.all_reward_num, "field 'all_reward_num'", AppCompatTextView.class);
    target.fragment_invite_num = Utils.findRequiredViewAsType(source, R.id.fragment_invite_num, "field 'fragment_invite_num'", AppCompatTextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.invite_refres, "field 'mRefreshLayout'", PullToRefreshLayout.class);
    target.invite_rule = Utils.findRequiredViewAsType(source, R.id.invite_rule, "field 'invite_rule'", AppCompatImageView.class);
    // The field name differs from the id; invite_bt is bound from hot_invite_bt.
    target.invite_bt = Utils.findRequiredViewAsType(source, R.id.hot_invite_bt, "field 'invite_bt'", Button.class);
    target.go_invite = Utils.findRequiredViewAsType(source, R.id.go_invite, "field 'go_invite'", AppCompatTextView.class);
    target.none_invite_bg = Utils.findRequiredViewAsType(source, R.id.none_invite_bg, "field 'none_invite_bg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above sees null on any later call.
    this.target = null;

    // Nulls exactly the twelve fields the constructor assigned.
    target.ivBackBtn = null;
    target.titleBartext = null;
    target.invite_recy = null;
    target.invite_code = null;
    target.yes_all_reward_num = null;
    target.all_reward_num = null;
    target.fragment_invite_num = null;
    target.mRefreshLayout = null;
    target.invite_rule = null;
    target.invite_bt = null;
    target.go_invite = null;
    target.none_invite_bg = null;
  }
}
