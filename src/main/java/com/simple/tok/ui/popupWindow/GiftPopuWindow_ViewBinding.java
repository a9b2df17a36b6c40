/*
 * Looks up seven required views in a root view and stores them in the matching fields of
 * GiftPopuWindow, and unbind clears those fields again. The one-argument constructor uses the
 * target's window decor view as the root, so the target's window must already hold its content
 * layout. The two-argument form accepts any root that contains these ids.
 */
package com.simple.tok.ui.popupWindow;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;

public class GiftPopuWindow_ViewBinding implements Unbinder {
  private GiftPopuWindow target;

  @UiThread
  public GiftPopuWindow_ViewBinding(GiftPopuWindow target) {
    // getWindow() must return a live window here, otherwise no views can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftPopuWindow_ViewBinding(GiftPopuWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the root or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.pager_title, "field 'tabLayout'", TabLayout.class);
    target.gift_pager = Utils.findRequiredViewAsType(source, R.id.gift_pager, "field 'gift_pager'", ViewPager.class);
    target.currencyImage = Utils.findRequiredViewAsType(source, R.id.currency_image, "field 'currencyImage'", AppCompatImageView.class);
    target.currencyText = Utils.findRequiredViewAsType(source, R.id.currency_text, "field 'currencyText'", AppCompatTextView.class);
    target.chargeBtn = Utils.findRequiredViewAsType(source, R.id.charge_btn, "field 'chargeBtn'", AppCompatTextView.class);
    target.giveGift = Utils.findRequiredViewAsType(source, R.id.give_gift, "field 'giveGift'", Button.class);
    target.selectNumBtn = Utils.findRequiredViewAsType(source, R.id.select_num_btn, "field 'selectNumBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftPopuWindow target = this.target;
    // Unbinding is allowed only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.gift_pager = null;
    target.currencyImage = null;
    target.currencyText = null;
    target.chargeBtn = null;
    target.giveGift = null;
    target.selectNumBtn = null;
  }
}
