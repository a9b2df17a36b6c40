/*
 * Connects the six view fields of RvFavoriteHolder to views in an item layout by resource id, and
 * clears them on unbind, which may run only once. The field tv_gender is looked up as an
 * ImageView.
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
import com.simple.tok.ui.view.CircleImageView;

public class RvFavoriteHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; a null value here makes any later
   * unbind throw.
   */
  private RvFavoriteHolder holder;

  @UiThread
  public RvFavoriteHolder_ViewBinding(RvFavoriteHolder holder, View source) {
    this.holder = holder;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    holder.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head_item_favorite, "field 'iv_head'", CircleImageView.class);
    holder.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name_item_favorite, "field 'tv_name'", TextView.class);
    holder.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender_item_favorite, "field 'tv_gender'", ImageView.class);
    holder.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age_item_favorite, "field 'tv_age'", TextView.class);
    holder.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address_item_favorite, "field 'tv_address'", TextView.class);
    holder.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign_item_favorite, "field 'tv_sign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvFavoriteHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // After this the holder's fields no longer point at the row's views, so it must not use them.
    holder.iv_head = null;
    holder.tv_name = null;
    holder.tv_gender = null;
    holder.tv_age = null;
    holder.tv_address = null;
    holder.tv_sign = null;
  }
}
