/*
 * Connects a header row's banner view to its holder. The constructor looks the view up by id and
 * stores it in the holder's field, and unbind clears that field once.
 */
package com.simple.tok.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.simple.tok.R;

public class HotGameAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private HotGameAdapter.HeaderHolder target;

  @UiThread
  public HotGameAdapter$HeaderHolder_ViewBinding(HotGameAdapter.HeaderHolder target, View source) {
    this.target = target;

    target.bannerViewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'bannerViewPager'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotGameAdapter.HeaderHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerViewPager = null;
  }
}
