/*
 * Butter Knife binder for MeVideoActivity. It assigns the tab layout, pager, title text and back
 * icon from the source view into the activity's fields, and unbind nulls them.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;
import com.simple.tok.ui.view.MyViewPager;

public class MeVideoActivity_ViewBinding implements Unbinder {
  private MeVideoActivity target;

  @UiThread
  public MeVideoActivity_ViewBinding(MeVideoActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeVideoActivity_ViewBinding(MeVideoActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type makes this lookup throw, naming the field in the message.
    target.videoTabLayout = Utils.findRequiredViewAsType(source, R.id.video_tab_layout, "field 'videoTabLayout'", TabLayout.class);
    target.videoViewPager = Utils.findRequiredViewAsType(source, R.id.video_view_pager, "field 'videoViewPager'", MyViewPager.class);
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeVideoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.videoTabLayout = null;
    target.videoViewPager = null;
    target.tv_title_bar = null;
    target.back = null;
  }
}
