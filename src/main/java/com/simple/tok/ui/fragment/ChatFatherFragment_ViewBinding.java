/*
 * Fills ChatFatherFragment's four annotated view fields from its layout and clears them on unbind.
 * The constructor resolves the right button, the tab layout, the search bar and the pager by id,
 * and each lookup throws if the view is missing or has the wrong type. unbind may run only once,
 * and afterwards these fields are null.
 */
package com.simple.tok.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;

public class ChatFatherFragment_ViewBinding implements Unbinder {
  private ChatFatherFragment target;

  @UiThread
  public ChatFatherFragment_ViewBinding(ChatFatherFragment target, View source) {
    this.target = target;

    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", AppCompatImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFatherFragment target = this.target;
    // Because target is cleared first, a repeated unbind throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.tabLayout = null;
    target.searchLayout = null;
    target.viewPager = null;
  }
}
