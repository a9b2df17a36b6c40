/*
 * ButterKnife binding for MyPublicAcitivity that fills its tab layout, pager, title and back
 * fields from views looked up by id, with the decor view as the default root.
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind nulls those
 * fields and the target, so a second call throws IllegalStateException.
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

public class MyPublicAcitivity_ViewBinding implements Unbinder {
  private MyPublicAcitivity target;

  @UiThread
  public MyPublicAcitivity_ViewBinding(MyPublicAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPublicAcitivity_ViewBinding(MyPublicAcitivity target, View source) {
    this.target = target;

    target.me_publish_tab_layout = Utils.findRequiredViewAsType(source, R.id.publish_tab_layout, "field 'me_publish_tab_layout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.publish_view_pager, "field 'vp'", MyViewPager.class);
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublicAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.me_publish_tab_layout = null;
    target.vp = null;
    target.tv_title_bar = null;
    target.back = null;
  }
}
