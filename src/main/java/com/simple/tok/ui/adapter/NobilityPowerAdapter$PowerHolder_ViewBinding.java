/*
 * Binds the image and text fields of NobilityPowerAdapter.PowerHolder to the views with matching
 * ids in one item layout, and nulls them on unbind. A binding object can be unbound only once.
 */
package com.simple.tok.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

/**
 * Keeps the holder until unbind, where the null reference marks the binding as spent.
 */
public class NobilityPowerAdapter$PowerHolder_ViewBinding implements Unbinder {
  private NobilityPowerAdapter.PowerHolder target;

  @UiThread
  public NobilityPowerAdapter$PowerHolder_ViewBinding(NobilityPowerAdapter.PowerHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view is not of the
    // requested type.
    target.nobilityPowerImg = Utils.findRequiredViewAsType(source, R.id.nobility_power_img, "field 'nobilityPowerImg'", AppCompatImageView.class);
    target.nobilityPowerTv = Utils.findRequiredViewAsType(source, R.id.nobility_power_tv, "field 'nobilityPowerTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NobilityPowerAdapter.PowerHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nobilityPowerImg = null;
    target.nobilityPowerTv = null;
  }
}
