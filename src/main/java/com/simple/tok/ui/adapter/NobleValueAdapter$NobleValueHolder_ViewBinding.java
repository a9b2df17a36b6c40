/*
 * Finds the progress bar, flag image, value text and circle image of a noble-value row by resource
 * id and stores them in the holder's fields, then sets them back to null in unbind.
 * Utils.findRequiredViewAsType throws if an id is absent from the row layout or the view found has
 * another type, so the layout must contain all four ids.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class NobleValueAdapter$NobleValueHolder_ViewBinding implements Unbinder {
  private NobleValueAdapter.NobleValueHolder target;

  @UiThread
  public NobleValueAdapter$NobleValueHolder_ViewBinding(NobleValueAdapter.NobleValueHolder target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.nobleFlagImg = Utils.findRequiredViewAsType(source, R.id.noble_flag_img, "field 'nobleFlagImg'", AppCompatImageView.class);
    target.nobleValueText = Utils.findRequiredViewAsType(source, R.id.noble_value_text, "field 'nobleValueText'", AppCompatTextView.class);
    target.appCompatImageView = Utils.findRequiredViewAsType(source, R.id.circle_img, "field 'appCompatImageView'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NobleValueAdapter.NobleValueHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call fails the null check above
    // instead of running again.
    this.target = null;

    target.progressBar = null;
    target.nobleFlagImg = null;
    target.nobleValueText = null;
    target.appCompatImageView = null;
  }
}
