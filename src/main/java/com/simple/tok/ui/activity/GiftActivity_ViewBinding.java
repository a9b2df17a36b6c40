/*
 * Binds the gift screen's pager, back icon, title text and tab strip from the view tree into
 * GiftActivity's fields, and nulls them on unbind. The one-argument constructor searches the
 * window's decor view.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;

public class GiftActivity_ViewBinding implements Unbinder {
  private GiftActivity target;

  @UiThread
  public GiftActivity_ViewBinding(GiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftActivity_ViewBinding(GiftActivity target, View source) {
    this.target = target;

    target.giftVp = Utils.findRequiredViewAsType(source, R.id.gift_vp, "field 'giftVp'", ViewPager.class);
    // Uses the same title-bar ids as the friends list, so that shared title bar must appear in
    // this layout too.
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'back'", ImageView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'title_bar'", TextView.class);
    target.gift_tab = Utils.findRequiredViewAsType(source, R.id.gift_tab, "field 'gift_tab'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftVp = null;
    target.back = null;
    target.title_bar = null;
    target.gift_tab = null;
  }
}
