/*
 * Binds the followed-feed fragment's recycler view and pull-to-refresh layout by id, and unbind
 * clears both fields. The constructor throws if either id is missing from the layout or the view
 * has another type.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;

public class VideoAttentionFragment_ViewBinding implements Unbinder {
  private VideoAttentionFragment target;

  @UiThread
  public VideoAttentionFragment_ViewBinding(VideoAttentionFragment target, View source) {
    this.target = target;

    target.video_record_recy = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'video_record_recy'", PullableRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.Bga_Refresh, "field 'mRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAttentionFragment target = this.target;
    // unbind clears target first, so any later call fails this check instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_record_recy = null;
    target.mRefreshLayout = null;
  }
}
