/*
 * Binds the cover image and name text of a channel tile inside the nested FMListAdapter to views
 * found by id, and nulls them in unbind. A binding can be cleared only once.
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

public class FMRecommendListAdapter$FMListAdapter$FMListHolder_ViewBinding implements Unbinder {
  private FMRecommendListAdapter.FMListAdapter.FMListHolder target;

  @UiThread
  public FMRecommendListAdapter$FMListAdapter$FMListHolder_ViewBinding(
      FMRecommendListAdapter.FMListAdapter.FMListHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type in item_fm_list makes the lookup fail when the holder
    // is built.
    target.fmCover = Utils.findRequiredViewAsType(source, R.id.fm_cover, "field 'fmCover'", AppCompatImageView.class);
    target.fmName = Utils.findRequiredViewAsType(source, R.id.fm_name, "field 'fmName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FMRecommendListAdapter.FMListAdapter.FMListHolder target = this.target;
    if (target == null) {
      // Guards against a double unbind by throwing when the target is already null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.fmCover = null;
    target.fmName = null;
  }
}
