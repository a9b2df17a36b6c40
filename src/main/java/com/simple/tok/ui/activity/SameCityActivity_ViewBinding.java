/*
 * Connects SameCityActivity to its layout. It looks up eleven views by id from a root view and
 * writes them into the activity's package-visible fields, then clears them in unbind. The only
 * state is the target reference, which is dropped on the first unbind, so each instance binds one
 * activity once.
 */
package com.simple.tok.ui.activity;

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

public class SameCityActivity_ViewBinding implements Unbinder {
  private SameCityActivity target;

  @UiThread
  public SameCityActivity_ViewBinding(SameCityActivity target) {
    // Searches from the decor view, so setContentView must have run first; otherwise the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SameCityActivity_ViewBinding(SameCityActivity target, View source) {
    this.target = target;

    // Every id here must exist in the layout with a compatible view type, or construction fails
    // with a message naming the field. A new BindView field in the activity needs a matching line
    // here and in unbind.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title'", TextView.class);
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
    SameCityActivity target = this.target;
    // Calling unbind twice throws instead of clearing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the fields drops the activity's references to the views. After this the activity
    // must not use these fields, or it will get a NullPointerException.
    target.iv_back = null;
    target.tv_title = null;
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
