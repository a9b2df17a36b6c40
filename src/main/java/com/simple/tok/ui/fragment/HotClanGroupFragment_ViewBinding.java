/*
 * Binds the fragment's four view fields to views in the inflated layout, failing as soon as any id
 * is missing or has the wrong type. unbind nulls the same fields and drops the target, so the
 * binding can be cleared only once.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;

public class HotClanGroupFragment_ViewBinding implements Unbinder {
  private HotClanGroupFragment boundTarget;

  @UiThread
  public HotClanGroupFragment_ViewBinding(HotClanGroupFragment target, View source) {
    this.boundTarget = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name only appears in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.clan_group_immigrant = Utils.findRequiredViewAsType(source, R.id.clan_group_immigrant, "field 'clan_group_immigrant'", AppCompatImageView.class);
    target.rankBtn = Utils.findRequiredViewAsType(source, R.id.rank_btn, "field 'rankBtn'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotClanGroupFragment target = boundTarget;
    // boundTarget is nulled below, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundTarget = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.clan_group_immigrant = null;
    target.rankBtn = null;
  }
}
