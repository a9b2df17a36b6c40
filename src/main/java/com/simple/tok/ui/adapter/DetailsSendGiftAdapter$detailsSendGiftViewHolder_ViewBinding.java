/*
 * Binds a sent-gift row to DetailsSendGiftAdapter's holder: the gift image and count views are
 * found by id in the constructor and cleared in unbind. The held holder reference guards against a
 * second unbind.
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

public class DetailsSendGiftAdapter$detailsSendGiftViewHolder_ViewBinding implements Unbinder {
  private DetailsSendGiftAdapter.detailsSendGiftViewHolder holder;

  @UiThread
  public DetailsSendGiftAdapter$detailsSendGiftViewHolder_ViewBinding(
      DetailsSendGiftAdapter.detailsSendGiftViewHolder target, View source) {
    this.holder = target;

    // These ids are the same ones used by the received-gift row, because both adapters inflate
    // item_details_gift.
    target.itemDetailsGift = Utils.findRequiredViewAsType(source, R.id.item_details_gift, "field 'itemDetailsGift'", ImageView.class);
    target.itemDetailsCount = Utils.findRequiredViewAsType(source, R.id.item_details_count, "field 'itemDetailsCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsSendGiftAdapter.detailsSendGiftViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // After this the null check above makes a repeated unbind throw.
    this.holder = null;

    holder.itemDetailsGift = null;
    holder.itemDetailsCount = null;
  }
}
