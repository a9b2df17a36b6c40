/*
 * Fills the four ImageView fields of GalleryViewHolder from a gallery cell and releases them
 * again. The constructor runs one id lookup per field. unbind nulls all four fields and then
 * refuses further calls.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class GalleryViewHolder_ViewBinding implements Unbinder {
  private GalleryViewHolder holder;

  @UiThread
  public GalleryViewHolder_ViewBinding(GalleryViewHolder target, View source) {
    this.holder = target;

    // All four ids must be present and be ImageViews, or construction stops with an exception
    // naming the quoted field.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_gallery_item, "field 'image'", ImageView.class);
    target.playToken = Utils.findRequiredViewAsType(source, R.id.iv_play_gallery, "field 'playToken'", ImageView.class);
    target.upload = Utils.findRequiredViewAsType(source, R.id.iv_gallery_upload, "field 'upload'", ImageView.class);
    target.cover_item = Utils.findRequiredViewAsType(source, R.id.iv_cover_item, "field 'cover_item'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference first is what lets the check above reject a second unbind.
    this.holder = null;

    holder.image = null;
    holder.playToken = null;
    holder.upload = null;
    holder.cover_item = null;
  }
}
