/*
 * Binds the video host fragment's tab layout and view pager by id. unbind nulls both fields and
 * throws if the binding was already cleared. The constructor throws if either id is missing or the
 * view type differs.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;
import com.simple.tok.ui.view.MyViewPager;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.videoTabLayout = Utils.findRequiredViewAsType(source, R.id.video_tab_layout, "field 'videoTabLayout'", TabLayout.class);
    target.videoViewPager = Utils.findRequiredViewAsType(source, R.id.video_view_pager, "field 'videoViewPager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoTabLayout = null;
    target.videoViewPager = null;
  }
}
