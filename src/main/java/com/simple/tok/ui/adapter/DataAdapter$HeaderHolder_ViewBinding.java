/*
 * Puts the ConvenientBanner found under a DataAdapter.HeaderHolder's root view into its
 * bannerViewPager field. unbind() clears that field again and throws if the binding was already
 * cleared.
 */
package com.simple.tok.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.simple.tok.R;

public class DataAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private DataAdapter.HeaderHolder target;

  @UiThread
  public DataAdapter$HeaderHolder_ViewBinding(DataAdapter.HeaderHolder target, View source) {
    this.target = target;

    // The layout must hold a ConvenientBanner with id convenient_banner, or construction throws.
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'bannerViewPager'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerViewPager = null;
  }
}
