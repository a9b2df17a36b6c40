/*
 * Wires the views of a slot machine fragment's layout into that fragment's fields, and later
 * clears them. The constructor looks up each view by resource id in the given root view and casts
 * it to the field's type. unbind nulls the same fields so the fragment stops holding the view
 * tree. unbind may run only once per binding object, because the target reference is dropped on
 * the first call.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.MyViewPager;

public final class SlotMachineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private SlotMachineFragment target;

  @UiThread
  public SlotMachineFragment_ViewBinding(SlotMachineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so the layout must contain all nine ids.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
    target.goldBalanceText = Utils.findRequiredViewAsType(source, R.id.gold_balance_text, "field 'goldBalanceText'", AppCompatTextView.class);
    target.jewelBalanceText = Utils.findRequiredViewAsType(source, R.id.jewel_balance_text, "field 'jewelBalanceText'", AppCompatTextView.class);
    target.slotRuleBtn = Utils.findRequiredViewAsType(source, R.id.slot_rule_btn, "field 'slotRuleBtn'", AppCompatImageView.class);
    target.cloudImg1 = Utils.findRequiredViewAsType(source, R.id.bg_cloud_img_1, "field 'cloudImg1'", AppCompatImageView.class);
    target.spinBtn = Utils.findRequiredViewAsType(source, R.id.spin_btn, "field 'spinBtn'", AppCompatImageButton.class);
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.left_img_btn, "field 'leftImage'", AppCompatImageButton.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_img_btn, "field 'rightImage'", AppCompatImageButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    SlotMachineFragment target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.goldBalanceText = null;
    target.jewelBalanceText = null;
    target.slotRuleBtn = null;
    target.cloudImg1 = null;
    target.spinBtn = null;
    target.leftImage = null;
    target.rightImage = null;
    target.viewPager = null;
  }
}
