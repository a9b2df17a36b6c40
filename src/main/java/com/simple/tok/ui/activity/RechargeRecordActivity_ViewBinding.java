/*
 * Wires the views of RechargeRecordActivity's layout into its fields and clears them again. Each
 * lookup finds a view by id under a root view and casts it to the field's declared type. The
 * Butter Knife helper throws if the id is missing or the view has a different type, so every one
 * of these ids must exist in the layout. unbind() can succeed only once per binding: it drops its
 * activity reference first, so a second call throws IllegalStateException, and it then nulls every
 * bound field.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;

public class RechargeRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value marks the binding as already
   * cleared.
   */
  private RechargeRecordActivity activity;

  @UiThread
  public RechargeRecordActivity_ViewBinding(RechargeRecordActivity activity) {
    // The window's decor view is the root of the whole window, so every id in the activity's
    // content layout can be found under it.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RechargeRecordActivity_ViewBinding(RechargeRecordActivity activity, View source) {
    this.activity = activity;
    activity.go_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'go_back'", ImageView.class);
    activity.recharge_help = Utils.findRequiredViewAsType(source, R.id.iv_system_top_help_title_bar, "field 'recharge_help'", ImageView.class);
    activity.recharge_title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'recharge_title'", TextView.class);
    // Bound as an ImageView, so the view with this id must be an ImageView or a subclass, despite
    // the field's name.
    activity.no_agent_layout = Utils.findRequiredViewAsType(source, R.id.no_agent_layout, "field 'no_agent_layout'", ImageView.class);
    activity.agent_layout = Utils.findRequiredViewAsType(source, R.id.agent_layout, "field 'agent_layout'", RelativeLayout.class);
    activity.recharge_open_popu = Utils.findRequiredViewAsType(source, R.id.recharge_open_popu, "field 'recharge_open_popu'", LinearLayout.class);
    activity.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    activity.recharge_money_text = Utils.findRequiredViewAsType(source, R.id.recharge_money_text, "field 'recharge_money_text'", TextView.class);
    activity.recharge_money = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'recharge_money'", TextView.class);
    activity.recharge_award_text = Utils.findRequiredViewAsType(source, R.id.recharge_award_text, "field 'recharge_award_text'", TextView.class);
    activity.recharge_award = Utils.findRequiredViewAsType(source, R.id.recharge_award, "field 'recharge_award'", TextView.class);
    activity.recharge_recy = Utils.findRequiredViewAsType(source, R.id.recharge_recy, "field 'recharge_recy'", PullableRecyclerView.class);
    // The field name differs from the id (bga_refresh); the quoted text names the field and
    // appears only in the exception message.
    activity.bgaRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefreshLayout'", PullToRefreshLayout.class);
    activity.noUserComeRecharge = Utils.findRequiredViewAsType(source, R.id.no_user_come_recharge, "field 'noUserComeRecharge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecordActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields are, so this binding is already marked cleared
    // even while the nulling below runs.
    this.activity = null;

    // Nulling each field stops the activity from holding views after it has unbound.
    activity.go_back = null;
    activity.recharge_help = null;
    activity.recharge_title = null;
    activity.no_agent_layout = null;
    activity.agent_layout = null;
    activity.recharge_open_popu = null;
    activity.month = null;
    activity.recharge_money_text = null;
    activity.recharge_money = null;
    activity.recharge_award_text = null;
    activity.recharge_award = null;
    activity.recharge_recy = null;
    activity.bgaRefreshLayout = null;
    activity.noUserComeRecharge = null;
  }
}
