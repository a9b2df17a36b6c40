/*
 * Connects RoomRankActivity to its layout. The constructors look up five views by id and store
 * them in the activity's fields, and unbind sets those fields back to null. The only state is the
 * target reference, which is set on construction and cleared by the first unbind call.
 */
package com.simple.tok.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class RoomRankActivity_ViewBinding implements Unbinder {
  private RoomRankActivity target;

  @UiThread
  public RoomRankActivity_ViewBinding(RoomRankActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    // Otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomRankActivity_ViewBinding(RoomRankActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout change shows up here.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleText'", AppCompatTextView.class);
    target.ivBackImg = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'ivBackImg'", AppCompatImageView.class);
    target.hoursRankText = Utils.findRequiredViewAsType(source, R.id.hours_rank_text, "field 'hoursRankText'", AppCompatTextView.class);
    target.dayRankText = Utils.findRequiredViewAsType(source, R.id.day_rank_text, "field 'dayRankText'", AppCompatTextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomRankActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleText = null;
    target.ivBackImg = null;
    target.hoursRankText = null;
    target.dayRankText = null;
    target.viewPager = null;
  }
}
