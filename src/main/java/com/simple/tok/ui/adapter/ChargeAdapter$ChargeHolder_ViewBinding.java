/*
 * Binds the seven views of a charge card onto ChargeAdapter.ChargeHolder, and clears them again in
 * unbind. The constructor finds each view by id under the card root and casts it to the field's
 * declared type. unbind drops the holder reference before nulling the fields, so a second unbind
 * is rejected.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class ChargeAdapter$ChargeHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is null once unbind has run.
   */
  private ChargeAdapter.ChargeHolder target;

  @UiThread
  public ChargeAdapter$ChargeHolder_ViewBinding(ChargeAdapter.ChargeHolder target, View source) {
    this.target = target;

    // Throws if the card layout lacks this id or the view is not a ConstraintLayout; the quoted
    // text names the field in that message.
    target.activityBg = Utils.findRequiredViewAsType(source, R.id.activity_bg, "field 'activityBg'", ConstraintLayout.class);
    target.activityImg = Utils.findRequiredViewAsType(source, R.id.activity_img, "field 'activityImg'", AppCompatImageView.class);
    target.activityText = Utils.findRequiredViewAsType(source, R.id.activity_text, "field 'activityText'", AppCompatTextView.class);
    target.specialActivityText = Utils.findRequiredViewAsType(source, R.id.special_activity_text, "field 'specialActivityText'", AppCompatTextView.class);
    target.displayGoldTv = Utils.findRequiredViewAsType(source, R.id.display_gold, "field 'displayGoldTv'", AppCompatTextView.class);
    target.displayJewelTv = Utils.findRequiredViewAsType(source, R.id.display_jewel_gold, "field 'displayJewelTv'", AppCompatTextView.class);
    // ChargeAdapter attaches the pay click listener to this Button on every bind.
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'payBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeAdapter.ChargeHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityBg = null;
    target.activityImg = null;
    target.activityText = null;
    target.specialActivityText = null;
    target.displayGoldTv = null;
    target.displayJewelTv = null;
    target.payBtn = null;
  }
}
