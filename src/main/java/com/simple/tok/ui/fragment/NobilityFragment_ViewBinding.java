/*
 * Binds the five views of NobilityFragment from the inflated root into its fields and releases
 * them again. The constructor fails if an id is missing or has the wrong type. unbind nulls the
 * same five fields and clears the target, so a second unbind throws.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class NobilityFragment_ViewBinding implements Unbinder {
  private NobilityFragment target;

  @UiThread
  public NobilityFragment_ViewBinding(NobilityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not the given class, so a
    // layout change must keep these ids and types.
    target.nobilityImg = Utils.findRequiredViewAsType(source, R.id.nobility_img, "field 'nobilityImg'", AppCompatImageView.class);
    target.nobilityPositionTv = Utils.findRequiredViewAsType(source, R.id.nobility_position, "field 'nobilityPositionTv'", AppCompatTextView.class);
    target.nobilityStatus = Utils.findRequiredViewAsType(source, R.id.nobility_status, "field 'nobilityStatus'", AppCompatTextView.class);
    target.nobilityPowerNumTv = Utils.findRequiredViewAsType(source, R.id.nobility_power_num_tv, "field 'nobilityPowerNumTv'", AppCompatTextView.class);
    target.nobilityPowerRecy = Utils.findRequiredViewAsType(source, R.id.nobility_power_recy, "field 'nobilityPowerRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NobilityFragment target = this.target;
    // The target is cleared before the fields, so unbind works once and every later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nobilityImg = null;
    target.nobilityPositionTv = null;
    target.nobilityStatus = null;
    target.nobilityPowerNumTv = null;
    target.nobilityPowerRecy = null;
  }
}
