/*
 * Binds the eight views of one skin row to the fields of SkinAdapter.SkinHolder, and later
 * releases them. The constructor runs when ButterKnife.bind is called in the holder's constructor,
 * and it fills every field from the row view. unbind clears those same fields. It may run only
 * once per binding, because the stored holder reference is what marks the binding as live.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class SkinAdapter$SkinHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set in the constructor and set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private SkinAdapter.SkinHolder holder;

  @UiThread
  public SkinAdapter$SkinHolder_ViewBinding(SkinAdapter.SkinHolder target, View source) {
    this.holder = target;

    // Each lookup throws if the id is missing from the row view or the view is not of the given
    // class. The quoted text names the field in that error message.
    target.skinImage = Utils.findRequiredViewAsType(source, R.id.skin_img, "field 'skinImage'", AppCompatImageView.class);
    target.activityText = Utils.findRequiredViewAsType(source, R.id.activity_text, "field 'activityText'", AppCompatTextView.class);
    target.ownedImg = Utils.findRequiredViewAsType(source, R.id.owned_img, "field 'ownedImg'", AppCompatImageView.class);
    target.skinNameTv = Utils.findRequiredViewAsType(source, R.id.skin_name, "field 'skinNameTv'", AppCompatTextView.class);
    target.exprireTv = Utils.findRequiredViewAsType(source, R.id.expire_time, "field 'exprireTv'", AppCompatTextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", AppCompatTextView.class);
    target.usingImg = Utils.findRequiredViewAsType(source, R.id.using_img, "field 'usingImg'", AppCompatImageView.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'buyBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinAdapter.SkinHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so this binding can never be unbound twice.
    this.holder = null;

    holder.skinImage = null;
    holder.activityText = null;
    holder.ownedImg = null;
    holder.skinNameTv = null;
    holder.exprireTv = null;
    holder.priceTv = null;
    holder.usingImg = null;
    holder.buyBtn = null;
  }
}
