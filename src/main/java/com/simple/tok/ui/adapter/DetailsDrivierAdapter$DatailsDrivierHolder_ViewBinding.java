/*
 * Binds the vehicle row holder of DetailsDrivierAdapter to its layout: the constructor finds four
 * child views and stores them in the holder, and unbind clears them. The stored holder reference
 * marks that unbind has not run yet.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class DetailsDrivierAdapter$DatailsDrivierHolder_ViewBinding implements Unbinder {
  private DetailsDrivierAdapter.DatailsDrivierHolder holder;

  @UiThread
  public DetailsDrivierAdapter$DatailsDrivierHolder_ViewBinding(
      DetailsDrivierAdapter.DatailsDrivierHolder target, View source) {
    this.holder = target;

    // Butter Knife throws if the id is missing from the row or the view has another type, and
    // names the field in the message.
    target.isDrivier = Utils.findRequiredViewAsType(source, R.id.is_drivier, "field 'isDrivier'", ImageView.class);
    target.drivierImg = Utils.findRequiredViewAsType(source, R.id.drivier_img, "field 'drivierImg'", ImageView.class);
    target.drivierName = Utils.findRequiredViewAsType(source, R.id.drivier_name, "field 'drivierName'", TextView.class);
    target.drivierTime = Utils.findRequiredViewAsType(source, R.id.drivier_time, "field 'drivierTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsDrivierAdapter.DatailsDrivierHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so a second unbind call throws at
    // the check above instead of clearing twice.
    this.holder = null;

    holder.isDrivier = null;
    holder.drivierImg = null;
    holder.drivierName = null;
    holder.drivierTime = null;
  }
}
