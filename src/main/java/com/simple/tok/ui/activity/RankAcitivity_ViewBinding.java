package com.simple.tok.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;

/**
 * Binds the back button, tab layout and pager on construction and clears them in unbind. Each
 * instance is used once.
 */
public class RankAcitivity_ViewBinding implements Unbinder {
  private RankAcitivity target;

  @UiThread
  public RankAcitivity_ViewBinding(RankAcitivity target) {
    // The decor view is searched, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankAcitivity_ViewBinding(RankAcitivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.new_rank_back, "field 'ivBack'", AppCompatImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.rank_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankAcitivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
