/*
 * Binds the purchasable store-item holder to its layout. The constructor looks up the card,
 * validity time, image, name, price, buy and try views by id and assigns them to the holder's
 * fields. unbind clears its own reference to the holder first and then nulls all seven fields, so
 * the holder stops retaining those views.
 */
package com.simple.tok.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class DrivierStoreAdapter$DrivierHolder_ViewBinding implements Unbinder {
  private DrivierStoreAdapter.DrivierHolder target;

  @UiThread
  public DrivierStoreAdapter$DrivierHolder_ViewBinding(DrivierStoreAdapter.DrivierHolder target,
      View source) {
    this.target = target;

    target.card_item = Utils.findRequiredViewAsType(source, R.id.card_item, "field 'card_item'", CardView.class);
    target.drivierTime = Utils.findRequiredViewAsType(source, R.id.validity_time, "field 'drivierTime'", AppCompatTextView.class);
    target.driverImg = Utils.findRequiredViewAsType(source, R.id.drivier_img, "field 'driverImg'", AppCompatImageView.class);
    target.drivierName = Utils.findRequiredViewAsType(source, R.id.drivier_name, "field 'drivierName'", AppCompatTextView.class);
    target.drivierPrice = Utils.findRequiredViewAsType(source, R.id.drivier_price, "field 'drivierPrice'", AppCompatTextView.class);
    target.drivierBuy = Utils.findRequiredViewAsType(source, R.id.drivier_buy, "field 'drivierBuy'", AppCompatTextView.class);
    target.tryDrivier = Utils.findRequiredViewAsType(source, R.id.try_drivier, "field 'tryDrivier'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrivierStoreAdapter.DrivierHolder target = this.target;
    // Guards against a second unbind, which would otherwise find no holder to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_item = null;
    target.drivierTime = null;
    target.driverImg = null;
    target.drivierName = null;
    target.drivierPrice = null;
    target.drivierBuy = null;
    target.tryDrivier = null;
  }
}
