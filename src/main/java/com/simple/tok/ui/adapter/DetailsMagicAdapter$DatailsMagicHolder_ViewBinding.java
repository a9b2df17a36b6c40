/*
 * Binds a magic row to DetailsMagicAdapter's holder: five views are looked up by id, among them
 * the star container and the level text, and unbind nulls all of them. The kept holder reference
 * guards against a second unbind.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class DetailsMagicAdapter$DatailsMagicHolder_ViewBinding implements Unbinder {
  private DetailsMagicAdapter.DatailsMagicHolder holder;

  @UiThread
  public DetailsMagicAdapter$DatailsMagicHolder_ViewBinding(
      DetailsMagicAdapter.DatailsMagicHolder target, View source) {
    this.holder = target;

    target.item_magic = Utils.findRequiredViewAsType(source, R.id.item_magic, "field 'item_magic'", LinearLayout.class);
    // The magic_name view is stored in the field spelled magic_mame, which must match the holder's
    // field name exactly.
    target.magic_mame = Utils.findRequiredViewAsType(source, R.id.magic_name, "field 'magic_mame'", TextView.class);
    target.magic_img = Utils.findRequiredViewAsType(source, R.id.magic_img, "field 'magic_img'", ImageView.class);
    target.magicLevelText = Utils.findRequiredViewAsType(source, R.id.magic_level_text, "field 'magicLevelText'", AppCompatTextView.class);
    // star_layout must be a LinearLayout, because the adapter adds its star images to it.
    target.star_layout = Utils.findRequiredViewAsType(source, R.id.star_layout, "field 'star_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsMagicAdapter.DatailsMagicHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference first makes a repeated unbind throw rather than clear twice.
    this.holder = null;

    holder.item_magic = null;
    holder.magic_mame = null;
    holder.magic_img = null;
    holder.magicLevelText = null;
    holder.star_layout = null;
  }
}
