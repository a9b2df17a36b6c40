/*
 * Connects eight view fields of SlotMachineGoldFragment to views in its layout: the background,
 * the slot machine, the light, the double-times image and text, the result, the cost and the SVGA
 * animation view. unbind releases them again.
 */
package com.simple.tok.ui.fragment.tiger;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.simple.tok.R;
import com.simple.tok.ui.view.tiger.SlotMachine;

public final class SlotMachineGoldFragment_ViewBinding implements Unbinder {
  private SlotMachineGoldFragment target;

  /**
   * Each lookup requires the id to exist in source with the given type, or
   * Utils.findRequiredViewAsType throws. The quoted field name only appears in that error.
   */
  @UiThread
  public SlotMachineGoldFragment_ViewBinding(SlotMachineGoldFragment target, View source) {
    this.target = target;

    target.contentBg = Utils.findRequiredViewAsType(source, R.id.content_bg, "field 'contentBg'", AppCompatImageView.class);
    target.slotMachineView = Utils.findRequiredViewAsType(source, R.id.slot_machine, "field 'slotMachineView'", SlotMachine.class);
    target.lightImg = Utils.findRequiredViewAsType(source, R.id.light_img, "field 'lightImg'", AppCompatImageView.class);
    target.doubleTimesImg = Utils.findRequiredViewAsType(source, R.id.double_times_img, "field 'doubleTimesImg'", AppCompatImageView.class);
    target.doubleTimesText = Utils.findRequiredViewAsType(source, R.id.double_times_text, "field 'doubleTimesText'", AppCompatTextView.class);
    target.resultText = Utils.findRequiredViewAsType(source, R.id.result_text, "field 'resultText'", AppCompatTextView.class);
    target.costText = Utils.findRequiredViewAsType(source, R.id.cost_text, "field 'costText'", AppCompatTextView.class);
    target.animImg = Utils.findRequiredViewAsType(source, R.id.anim_img, "field 'animImg'", SVGAImageView.class);
  }

  /**
   * Valid once per binding. target is cleared first, so a second call throws
   * IllegalStateException, and then all eight fields are nulled to drop the view references.
   */
  @Override
  public void unbind() {
    SlotMachineGoldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentBg = null;
    target.slotMachineView = null;
    target.lightImg = null;
    target.doubleTimesImg = null;
    target.doubleTimesText = null;
    target.resultText = null;
    target.costText = null;
    target.animImg = null;
  }
}
