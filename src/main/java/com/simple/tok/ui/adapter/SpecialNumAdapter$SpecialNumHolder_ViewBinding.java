/*
 * Binds the number, price, promotion text and buy button of one special-number row to
 * SpecialNumAdapter.SpecialNumHolder, and clears them in unbind. Construction runs from
 * ButterKnife.bind in the holder's constructor. A second unbind throws, because the holder
 * reference is already null.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class SpecialNumAdapter$SpecialNumHolder_ViewBinding implements Unbinder {
  private SpecialNumAdapter.SpecialNumHolder holder;

  @UiThread
  public SpecialNumAdapter$SpecialNumHolder_ViewBinding(SpecialNumAdapter.SpecialNumHolder target,
      View source) {
    this.holder = target;

    // Each lookup throws, naming the field, if the id is missing from the row view or the view has
    // a different class.
    target.specialNum = Utils.findRequiredViewAsType(source, R.id.special_num, "field 'specialNum'", AppCompatTextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", AppCompatTextView.class);
    target.activityText = Utils.findRequiredViewAsType(source, R.id.activity_text, "field 'activityText'", AppCompatTextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialNumAdapter.SpecialNumHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.specialNum = null;
    holder.price = null;
    holder.activityText = null;
    holder.button = null;
  }
}
