/*
 * Fills GiftViewHolder's image and gold fields from a gift cell and nulls them on unbind. Looking
 * up a missing id, or one of another view class, throws with the quoted field name. A second
 * unbind throws IllegalStateException.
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

public class GiftViewHolder_ViewBinding implements Unbinder {
  private GiftViewHolder holder;

  @UiThread
  public GiftViewHolder_ViewBinding(GiftViewHolder target, View source) {
    this.holder = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.iv_gift_item, "field 'image'", ImageView.class);
    target.gold = Utils.findRequiredViewAsType(source, R.id.tv_gold_gift_item, "field 'gold'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Together with the null check above, this makes unbind work only once.
    this.holder = null;

    holder.image = null;
    holder.gold = null;
  }
}
