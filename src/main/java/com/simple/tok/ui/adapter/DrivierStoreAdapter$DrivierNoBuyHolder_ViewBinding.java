/*
 * Binds the non-purchasable store-item holder to its layout. The constructor finds eight views by
 * id (card, time row, validity time, image, name, description, try button and identity badge) and
 * stores them on the holder, and unbind releases the holder and nulls every field. A missing id or
 * a view of the wrong class makes the lookup throw during holder creation.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class DrivierStoreAdapter$DrivierNoBuyHolder_ViewBinding implements Unbinder {
  private DrivierStoreAdapter.DrivierNoBuyHolder target;

  @UiThread
  public DrivierStoreAdapter$DrivierNoBuyHolder_ViewBinding(
      DrivierStoreAdapter.DrivierNoBuyHolder target, View source) {
    this.target = target;

    target.card_item = Utils.findRequiredViewAsType(source, R.id.card_item, "field 'card_item'", CardView.class);
    // Unlike the purchasable holder's binding, this one has no price or buy view, but it adds this
    // time row and, further down, the identity badge.
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    target.drivierTime = Utils.findRequiredViewAsType(source, R.id.validity_time, "field 'drivierTime'", AppCompatTextView.class);
    target.driverImg = Utils.findRequiredViewAsType(source, R.id.drivier_img, "field 'driverImg'", AppCompatImageView.class);
    target.drivierName = Utils.findRequiredViewAsType(source, R.id.drivier_name, "field 'drivierName'", AppCompatTextView.class);
    target.drivierDesc = Utils.findRequiredViewAsType(source, R.id.drivier_desc, "field 'drivierDesc'", AppCompatTextView.class);
    target.tryDrivier = Utils.findRequiredViewAsType(source, R.id.try_drivier, "field 'tryDrivier'", AppCompatTextView.class);
    target.drivierIdentity = Utils.findRequiredViewAsType(source, R.id.drivier_identity, "field 'drivierIdentity'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrivierStoreAdapter.DrivierNoBuyHolder target = this.target;
    // A repeated unbind is rejected here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_item = null;
    target.timeLayout = null;
    target.drivierTime = null;
    target.driverImg = null;
    target.drivierName = null;
    target.drivierDesc = null;
    target.tryDrivier = null;
    target.drivierIdentity = null;
  }
}
