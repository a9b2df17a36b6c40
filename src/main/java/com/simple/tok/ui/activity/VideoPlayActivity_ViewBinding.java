/*
 * Looks up the player's vertical pager in the given view and stores it on the activity, then
 * clears both references in unbind, which may run only once.
 */
package com.simple.tok.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

/**
 * Binds the player screen's pager on construction and clears it in unbind.
 */
public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // Without a source view, the window's decor view serves as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;
    target.videoplayViewPager = Utils.findRequiredViewAsType(source, R.id.videoplay_view_pager, "field 'videoplayViewPager'", VerticalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.videoplayViewPager = null;
  }
}
