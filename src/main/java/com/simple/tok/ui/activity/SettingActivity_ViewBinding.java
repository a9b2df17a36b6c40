/*
 * Binds SettingActivity's fourteen view fields and wires the remove-account row to
 * onClickRemoveAccount, then undoes both in unbind. The one-argument constructor searches under
 * the window's decor view, and the other searches under any given root. Each required lookup
 * throws if the id is missing or, for the typed lookups, if the view has another class. unbind may
 * run only once.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Holds the remove-account row only so unbind can clear the click listener set on it; it is null
   * after unbind.
   */
  private View removeAccountView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listener below captures it and calls
   * onClickRemoveAccount on it.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title'", AppCompatTextView.class);
    target.rl_about_us = Utils.findRequiredViewAsType(source, R.id.rl_about_us_setting_activity, "field 'rl_about_us'", RelativeLayout.class);
    target.rl_update = Utils.findRequiredViewAsType(source, R.id.rl_update_setting_activity, "field 'rl_update'", RelativeLayout.class);
    target.txt_version = Utils.findRequiredViewAsType(source, R.id.txt_version_name_setting_activity, "field 'txt_version'", AppCompatTextView.class);
    target.rl_feed_back = Utils.findRequiredViewAsType(source, R.id.rl_feed_back_setting_activity, "field 'rl_feed_back'", RelativeLayout.class);
    target.rl_log_out = Utils.findRequiredViewAsType(source, R.id.rl_log_out_setting_activity, "field 'rl_log_out'", RelativeLayout.class);
    target.ivSecurity = Utils.findRequiredViewAsType(source, R.id.iv_security, "field 'ivSecurity'", RelativeLayout.class);
    target.iv_blacklist = Utils.findRequiredViewAsType(source, R.id.iv_blacklist, "field 'iv_blacklist'", RelativeLayout.class);
    target.rl_language = Utils.findRequiredViewAsType(source, R.id.rl_language, "field 'rl_language'", RelativeLayout.class);
    target.rl_language_region = Utils.findRequiredViewAsType(source, R.id.rl_language_region, "field 'rl_language_region'", RelativeLayout.class);
    target.visibleSwitch = Utils.findRequiredViewAsType(source, R.id.switch_setting_activity, "field 'visibleSwitch'", SwitchCompat.class);
    target.strangerMsgSwitch = Utils.findRequiredViewAsType(source, R.id.stranger_msg_switch, "field 'strangerMsgSwitch'", SwitchCompat.class);
    target.worldMsgSwitch = Utils.findRequiredViewAsType(source, R.id.world_msg_switch, "field 'worldMsgSwitch'", SwitchCompat.class);
    // Uses the untyped findRequiredView, since the row is only given a click listener. The quoted
    // string names the method for the error text.
    View view = Utils.findRequiredView(source, R.id.rl_remove_account_setting_activity, "method 'onClickRemoveAccount'");
    removeAccountView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs on the
    // main thread, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemoveAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears target first so that a repeated call throws.
    SettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.rl_about_us = null;
    target.rl_update = null;
    target.txt_version = null;
    target.rl_feed_back = null;
    target.rl_log_out = null;
    target.ivSecurity = null;
    target.iv_blacklist = null;
    target.rl_language = null;
    target.rl_language_region = null;
    target.visibleSwitch = null;
    target.strangerMsgSwitch = null;
    target.worldMsgSwitch = null;

    // Removes the listener before dropping the reference, so the row can no longer call into the
    // activity after unbinding.
    removeAccountView.setOnClickListener(null);
    removeAccountView = null;
  }
}
