/*
 * Binds the photo image and remove button of a picked-photo tile into the holder's fields by
 * resource id, and sets both back to null in unbind. A missing or wrongly typed view makes the
 * constructor throw. A second unbind throws IllegalStateException because target is cleared on the
 * first call.
 */
package com.simple.tok.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class PublishDynamicsAdapter$ImageHolder_ViewBinding implements Unbinder {
  private PublishDynamicsAdapter.ImageHolder target;

  @UiThread
  public PublishDynamicsAdapter$ImageHolder_ViewBinding(PublishDynamicsAdapter.ImageHolder target,
      View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", AppCompatImageView.class);
    target.removePhotoBtn = Utils.findRequiredViewAsType(source, R.id.remove_photo_btn, "field 'removePhotoBtn'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDynamicsAdapter.ImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.removePhotoBtn = null;
  }
}
