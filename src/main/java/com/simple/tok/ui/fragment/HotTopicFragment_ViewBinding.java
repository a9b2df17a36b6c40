/*
 * Binds the fragment's recycler, refresh layout, publish button and error view from the inflated
 * layout, failing on any missing or mistyped id. unbind nulls those four fields and drops the
 * target, so a second call throws.
 */
package com.simple.tok.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;

public class HotTopicFragment_ViewBinding implements Unbinder {
  private HotTopicFragment boundTarget;

  @UiThread
  public HotTopicFragment_ViewBinding(HotTopicFragment target, View source) {
    this.boundTarget = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
    // naming the field in its message.
    target.video_record_recy = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'video_record_recy'", PullableRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.Bga_Refresh, "field 'mRefreshLayout'", PullToRefreshLayout.class);
    target.video_topic = Utils.findRequiredViewAsType(source, R.id.fab_video_topic, "field 'video_topic'", FloatingActionButton.class);
    target.error_back = Utils.findRequiredViewAsType(source, R.id.error_back, "field 'error_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotTopicFragment target = boundTarget;
    // boundTarget is cleared right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundTarget = null;

    target.video_record_recy = null;
    target.mRefreshLayout = null;
    target.video_topic = null;
    target.error_back = null;
  }
}
