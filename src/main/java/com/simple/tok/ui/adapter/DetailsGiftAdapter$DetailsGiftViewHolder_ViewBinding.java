/*
 * Binds a received-gift row to DetailsGiftAdapter's holder: the constructor finds the image and
 * count views by id, and unbind clears both. The held holder reference guards against a second
 * unbind.
 */
package com.simple.tok.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class DetailsGiftAdapter$DetailsGiftViewHolder_ViewBinding implements Unbinder {
  private DetailsGiftAdapter.DetailsGiftViewHolder holder;

  @UiThread
  public DetailsGiftAdapter$DetailsGiftViewHolder_ViewBinding(
      DetailsGiftAdapter.DetailsGiftViewHolder target, View source) {
    this.holder = target;

    // Butter Knife throws, naming the field, if the view is missing or is not an
    // AppCompatImageView.
    target.itemDetailsGift = Utils.findRequiredViewAsType(source, R.id.item_details_gift, "field 'itemDetailsGift'", AppCompatImageView.class);
    target.itemDetailsCount = Utils.findRequiredViewAsType(source, R.id.item_details_count, "field 'itemDetailsCount'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsGiftAdapter.DetailsGiftViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first makes any later unbind call fail at the null check.
    this.holder = null;

    holder.itemDetailsGift = null;
    holder.itemDetailsCount = null;
  }
}
