/*
 * Connects ten view fields of SlotMachinePowerFragment to views in its layout and releases them in
 * unbind. Besides the common slot-machine views it binds a ProgressBar, a power count text and a
 * countdown text, and unlike the gold and jewel screens it has no cost text.
 */
package com.simple.tok.ui.fragment.tiger;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.simple.tok.R;
import com.simple.tok.ui.view.tiger.SlotMachine;

public final class SlotMachinePowerFragment_ViewBinding implements Unbinder {
  private SlotMachinePowerFragment target;

  /**
   * Each of the ten ids must exist in source with the given type, or Utils.findRequiredViewAsType
   * throws an error naming the field. It must be called on the UI thread after inflation.
   */
  @UiThread
  public SlotMachinePowerFragment_ViewBinding(SlotMachinePowerFragment target, View source) {
    this.target = target;

    target.contentBg = Utils.findRequiredViewAsType(source, R.id.content_bg, "field 'contentBg'", AppCompatImageView.class);
    target.slotMachineView = Utils.findRequiredViewAsType(source, R.id.slot_machine, "field 'slotMachineView'", SlotMachine.class);
    target.lightImg = Utils.findRequiredViewAsType(source, R.id.light_img, "field 'lightImg'", AppCompatImageView.class);
    target.doubleTimesImg = Utils.findRequiredViewAsType(source, R.id.double_times_img, "field 'doubleTimesImg'", AppCompatImageView.class);
    target.doubleTimesText = Utils.findRequiredViewAsType(source, R.id.double_times_text, "field 'doubleTimesText'", AppCompatTextView.class);
    target.resultText = Utils.findRequiredViewAsType(source, R.id.result_text, "field 'resultText'", AppCompatTextView.class);
    target.powerProgressBar = Utils.findRequiredViewAsType(source, R.id.power_progress_bar, "field 'powerProgressBar'", ProgressBar.class);
    target.powerNumText = Utils.findRequiredViewAsType(source, R.id.power_num_text, "field 'powerNumText'", AppCompatTextView.class);
    target.countDownText = Utils.findRequiredViewAsType(source, R.id.count_down_text, "field 'countDownText'", AppCompatTextView.class);
    target.animImg = Utils.findRequiredViewAsType(source, R.id.anim_img, "field 'animImg'", SVGAImageView.class);
  }

  /**
   * Works once per binding. target is cleared before the fields, so a second call throws
   * IllegalStateException. Nulling all ten fields, including the progress bar and countdown text,
   * drops the fragment's references to the old views.
   */
  @Override
  public void unbind() {
    SlotMachinePowerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentBg = null;
    target.slotMachineView = null;
    target.lightImg = null;
    target.doubleTimesImg = null;
    target.doubleTimesText = null;
    target.resultText = null;
    target.powerProgressBar = null;
    target.powerNumText = null;
    target.countDownText = null;
    target.animImg = null;
  }
}
