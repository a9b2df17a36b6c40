/*
 * Connects SameCityFragment's nine @BindView fields to views in an inflated layout and releases
 * them again. The constructor looks up each id in source and casts it to the declared type, naming
 * the field in the error if the view is missing. unbind sets the same fields to null and may be
 * called only once; a second call throws IllegalStateException.
 */
package com.simple.tok.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;

public class SameCityFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also serves as the flag that binding is still
   * active.
   */
  private SameCityFragment target;

  @UiThread
  public SameCityFragment_ViewBinding(SameCityFragment target, View source) {
    this.target = target;

    target.rvSameCity = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvSameCity'", PullableRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.cityloading = Utils.findRequiredViewAsType(source, R.id.cityLoading, "field 'cityloading'", ImageView.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", LinearLayout.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.noLocationLayout = Utils.findRequiredViewAsType(source, R.id.no_location_layout, "field 'noLocationLayout'", LinearLayout.class);
    target.openLocationBtn = Utils.findRequiredViewAsType(source, R.id.open_location_btn, "field 'openLocationBtn'", AppCompatTextView.class);
    target.screen_type_layout = Utils.findRequiredViewAsType(source, R.id.screen_type_layout, "field 'screen_type_layout'", LinearLayout.class);
    target.screen_type = Utils.findRequiredViewAsType(source, R.id.screen_type, "field 'screen_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SameCityFragment target = this.target;
    // target is cleared before the fields are, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSameCity = null;
    target.refreshLayout = null;
    target.cityloading = null;
    target.allLayout = null;
    target.cityName = null;
    target.noLocationLayout = null;
    target.openLocationBtn = null;
    target.screen_type_layout = null;
    target.screen_type = null;
  }
}
