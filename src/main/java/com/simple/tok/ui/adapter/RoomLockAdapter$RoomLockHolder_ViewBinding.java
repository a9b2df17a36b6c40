/*
 * Binds the three views of a RoomLockAdapter row holder from its item view and clears them on
 * unbind; ButterKnife.bind in the holder constructor finds this class by the holder's binary name.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class RoomLockAdapter$RoomLockHolder_ViewBinding implements Unbinder {
  private RoomLockAdapter.RoomLockHolder holder;

  @UiThread
  public RoomLockAdapter$RoomLockHolder_ViewBinding(RoomLockAdapter.RoomLockHolder target,
      View source) {
    this.holder = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type.
    target.days = Utils.findRequiredViewAsType(source, R.id.days, "field 'days'", AppCompatTextView.class);
    target.lockPrice = Utils.findRequiredViewAsType(source, R.id.lock_price, "field 'lockPrice'", AppCompatTextView.class);
    target.buyLockBtn = Utils.findRequiredViewAsType(source, R.id.buy_lock_btn, "field 'buyLockBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomLockAdapter.RoomLockHolder holder = this.holder;
    // A second unbind throws, since the stored holder is cleared below.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.days = null;
    holder.lockPrice = null;
    holder.buyLockBtn = null;
  }
}
