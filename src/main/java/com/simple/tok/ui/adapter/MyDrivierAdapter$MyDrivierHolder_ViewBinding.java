/*
 * Binds the seven view fields of MyDrivierAdapter.MyDrivierHolder to views found by id under an
 * inflated my_drivier_item row, and clears them on unbind. The lookups run once in the
 * constructor. unbind works once and throws on a repeat call.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class MyDrivierAdapter$MyDrivierHolder_ViewBinding implements Unbinder {
  private MyDrivierAdapter.MyDrivierHolder target;

  @UiThread
  public MyDrivierAdapter$MyDrivierHolder_ViewBinding(MyDrivierAdapter.MyDrivierHolder target,
      View source) {
    this.target = target;

    // The cardView field takes the view with id item_view, which must be a CardView. A missing id
    // or a wrong class makes the lookup fail with an exception quoting the field text.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'cardView'", CardView.class);
    target.drivierTime = Utils.findRequiredViewAsType(source, R.id.drivier_time, "field 'drivierTime'", TextView.class);
    target.driverImg = Utils.findRequiredViewAsType(source, R.id.drivier_img, "field 'driverImg'", ImageView.class);
    target.isdrivier = Utils.findRequiredViewAsType(source, R.id.is_drivier, "field 'isdrivier'", ImageView.class);
    target.drivierName = Utils.findRequiredViewAsType(source, R.id.drivier_name, "field 'drivierName'", TextView.class);
    target.drivierBuy = Utils.findRequiredViewAsType(source, R.id.drivier_buy, "field 'drivierBuy'", TextView.class);
    target.outFitBtn = Utils.findRequiredViewAsType(source, R.id.outfit_btn, "field 'outFitBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDrivierAdapter.MyDrivierHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind trip the check above.
    this.target = null;

    target.cardView = null;
    target.drivierTime = null;
    target.driverImg = null;
    target.isdrivier = null;
    target.drivierName = null;
    target.drivierBuy = null;
    target.outFitBtn = null;
  }
}
