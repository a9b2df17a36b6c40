/*
 * Binds the time, avatar, name, amount and user-area views of a recharge record row into the
 * holder's fields by resource id, and sets them to null in unbind. findRequiredViewAsType throws
 * when an id is absent from the row layout or the view has a different type than the field
 * expects.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class RechargeRecordAdapter$RechargeRecordHolder_ViewBinding implements Unbinder {
  private RechargeRecordAdapter.RechargeRecordHolder target;

  @UiThread
  public RechargeRecordAdapter$RechargeRecordHolder_ViewBinding(
      RechargeRecordAdapter.RechargeRecordHolder target, View source) {
    this.target = target;

    target.recharge_time = Utils.findRequiredViewAsType(source, R.id.recharge_time, "field 'recharge_time'", TextView.class);
    target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", CircleImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.recharge_num = Utils.findRequiredViewAsType(source, R.id.recharge_num, "field 'recharge_num'", TextView.class);
    target.user_layout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'user_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecordAdapter.RechargeRecordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind fails the check above with
    // IllegalStateException.
    this.target = null;

    target.recharge_time = null;
    target.user_img = null;
    target.user_name = null;
    target.recharge_num = null;
    target.user_layout = null;
  }
}
