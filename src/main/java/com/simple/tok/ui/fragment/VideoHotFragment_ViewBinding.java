/*
 * Binds the hot fragment's recycler view, pull-to-refresh layout and record button by id, and
 * clears them in unbind. Each lookup throws if its id is missing or the view has another type.
 * unbind drops the target first, so a second call throws instead of clearing twice.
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

public class VideoHotFragment_ViewBinding implements Unbinder {
  private VideoHotFragment target;

  @UiThread
  public VideoHotFragment_ViewBinding(VideoHotFragment target, View source) {
    this.target = target;

    // These are the same ids the followed feed binds, each looked up only in this fragment's own
    // view tree.
    target.video_record_recy = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'video_record_recy'", PullableRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.Bga_Refresh, "field 'mRefreshLayout'", PullToRefreshLayout.class);
    target.record_video = Utils.findRequiredViewAsType(source, R.id.fab_record_video, "field 'record_video'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_record_recy = null;
    target.mRefreshLayout = null;
    target.record_video = null;
  }
}
