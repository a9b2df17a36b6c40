/*
 * Binds the four views that FMChannelActivity uses to its fields and clears them again on unbind.
 * Each lookup is required and throws if the id is absent or the view has another type, so the
 * activity's layout must contain all four ids.
 */
package com.simple.tok.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;

public class FMChannelActivity_ViewBinding implements Unbinder {
  private FMChannelActivity target;

  @UiThread
  public FMChannelActivity_ViewBinding(FMChannelActivity target) {
    // With no source view given, the views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FMChannelActivity_ViewBinding(FMChannelActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'title'", AppCompatTextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'ivBack'", AppCompatImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FMChannelActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivBack = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
