/*
 * Binds AboutActivity's title text and left image from the layout, and nulls both fields on
 * unbind. A second unbind throws.
 */
package com.simple.tok.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public final class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the decor view, so the content view must be set first, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Both lookups are required, and a missing or mistyped view throws an IllegalStateException
    // that names the quoted field.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleText'", AppCompatTextView.class);
    target.ivLeftImg = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'ivLeftImg'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.ivLeftImg = null;
  }
}
