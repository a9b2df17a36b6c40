/*
 * Binds VideoNewFragment's grid, refresh layout and error view from the inflated layout by id, in
 * the ButterKnife style, and clears them again in unbind. findRequiredViewAsType fails when a view
 * with that id and type is absent, and unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.simple.tok.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;

public class VideoNewFragment_ViewBinding implements Unbinder {
  private VideoNewFragment target;

  @UiThread
  public VideoNewFragment_ViewBinding(VideoNewFragment target, View source) {
    this.target = target;

    target.video_record_recy = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'video_record_recy'", PullableRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.Bga_Refresh, "field 'mRefreshLayout'", PullToRefreshLayout.class);
    target.error_back = Utils.findRequiredViewAsType(source, R.id.error_back, "field 'error_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at once.
    this.target = null;

    target.video_record_recy = null;
    target.mRefreshLayout = null;
    target.error_back = null;
  }
}
