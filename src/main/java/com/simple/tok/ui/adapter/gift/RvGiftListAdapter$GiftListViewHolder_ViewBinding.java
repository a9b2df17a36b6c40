/*
 * Connects the five view fields of a gift row holder to the matching views in the row layout, and
 * clears them again on unbind. The constructor looks each view up once by id, so the holder reads
 * its fields directly on every bind. Unbind works only once per binding object.
 */
package com.simple.tok.ui.adapter.gift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class RvGiftListAdapter$GiftListViewHolder_ViewBinding implements Unbinder {
  private RvGiftListAdapter.GiftListViewHolder target;

  @UiThread
  public RvGiftListAdapter$GiftListViewHolder_ViewBinding(RvGiftListAdapter.GiftListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.giftImage = Utils.findRequiredViewAsType(source, R.id.gift_image, "field 'giftImage'", AppCompatImageView.class);
    target.giftGoldNum = Utils.findRequiredViewAsType(source, R.id.gift_gold_num, "field 'giftGoldNum'", AppCompatTextView.class);
    target.giftCharmNum = Utils.findRequiredViewAsType(source, R.id.gift_charm_num, "field 'giftCharmNum'", AppCompatTextView.class);
    target.currencyImage = Utils.findRequiredViewAsType(source, R.id.currency_image, "field 'currencyImage'", AppCompatImageView.class);
    target.nobleImg = Utils.findRequiredViewAsType(source, R.id.noble_img, "field 'nobleImg'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvGiftListAdapter.GiftListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored holder before clearing the views is what makes a second unbind fail at
    // the check above.
    this.target = null;

    target.giftImage = null;
    target.giftGoldNum = null;
    target.giftCharmNum = null;
    target.currencyImage = null;
    target.nobleImg = null;
  }
}
