/*
 * Connects AlbumItemView's two ImageView fields to views found by id in a source view, and unbind
 * clears them again. AlbumItemView binds with its inflated layout as the source, which reaches the
 * two-argument constructor.
 */
package com.simple.tok.ui.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class AlbumItemView_ViewBinding implements Unbinder {
  private AlbumItemView target;

  @UiThread
  public AlbumItemView_ViewBinding(AlbumItemView target) {
    // A lone target serves as its own source view, since AlbumItemView is itself a View.
    this(target, target);
  }

  @UiThread
  public AlbumItemView_ViewBinding(AlbumItemView target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an exception naming the field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.niv_picture_activity, "field 'imageView'", ImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play_album_item, "field 'iv_play'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumItemView target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.iv_play = null;
  }
}
