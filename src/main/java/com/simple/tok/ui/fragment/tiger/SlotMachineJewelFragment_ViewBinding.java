/*
 * Connects eight view fields of SlotMachineJewelFragment, the same set as the gold screen
 * including the cost text and SVGA view, to views in its layout, and releases them in unbind.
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

public final class SlotMachineJewelFragment_ViewBinding implements Unbinder {
  private SlotMachineJewelFragment target;

  /**
   * Runs on the UI thread after inflation. Each id must be present in source with the stated type,
   * or Utils.findRequiredViewAsType throws an error naming the field.
   */
  @UiThread
  public SlotMachineJewelFragment_ViewBinding(SlotMachineJewelFragment target, View source) {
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
   * Usable once per binding. Clearing target first makes a repeat call throw
   * IllegalStateException, and then every field is set to null so the fragment keeps no view
   * references.
   */
  @Override
  public void unbind() {
    SlotMachineJewelFragment target = this.target;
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
