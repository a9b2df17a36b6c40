/*
 * Binds VideoTopicFragment's list, refresh layout and publish button from the inflated layout by
 * id, in the ButterKnife style, and clears those fields in unbind. Each lookup fails when the id
 * is missing or the view has another type. A second call to unbind throws IllegalStateException.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;

public class VideoTopicFragment_ViewBinding implements Unbinder {
  private VideoTopicFragment target;

  @UiThread
  public VideoTopicFragment_ViewBinding(VideoTopicFragment target, View source) {
    this.target = target;

    target.video_record_recy = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'video_record_recy'", PullableRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.Bga_Refresh, "field 'mRefreshLayout'", PullToRefreshLayout.class);
    target.video_topic = Utils.findRequiredViewAsType(source, R.id.fab_video_topic, "field 'video_topic'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind fail at once instead of
    // running a second time.
    this.target = null;

    target.video_record_recy = null;
    target.mRefreshLayout = null;
    target.video_topic = null;
  }
}
