/*
 * Connects a short-video row holder to its inflated layout. The constructor looks up the cover
 * image view by id and stores it on the holder. unbind drops that reference so the holder no
 * longer retains the view.
 */
package com.simple.tok.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class DetailsShortVideoAdapter$DetailsShortVideoHolder_ViewBinding implements Unbinder {
  private DetailsShortVideoAdapter.DetailsShortVideoHolder target;

  @UiThread
  public DetailsShortVideoAdapter$DetailsShortVideoHolder_ViewBinding(
      DetailsShortVideoAdapter.DetailsShortVideoHolder target, View source) {
    this.target = target;

    target.coverImg = Utils.findRequiredViewAsType(source, R.id.cover_img, "field 'coverImg'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsShortVideoAdapter.DetailsShortVideoHolder target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImg = null;
  }
}
