/*
 * Binds the five views of the publish screen into PublishDynamicsActivity's @BindView fields and
 * clears them on unbind. Lookups search the window's decor view unless another root is given. Each
 * lookup must find a view of the stated class, or construction fails.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.simple.tok.R;

public class PublishDynamicsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws.
   */
  private PublishDynamicsActivity target;

  @UiThread
  public PublishDynamicsActivity_ViewBinding(PublishDynamicsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDynamicsActivity_ViewBinding(PublishDynamicsActivity target, View source) {
    this.target = target;

    target.abolish_title = Utils.findRequiredViewAsType(source, R.id.tv_abolish_title_bar, "field 'abolish_title'", TextView.class);
    // publishBtn is the title bar's right-hand text view, typed as TextView to match the field.
    target.publishBtn = Utils.findRequiredViewAsType(source, R.id.title_bar_right_tv, "field 'publishBtn'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'title_tv'", TextView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", TextInputEditText.class);
    target.rvGallery = Utils.findRequiredViewAsType(source, R.id.publish_dynamics_gallery, "field 'rvGallery'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDynamicsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // From here on the activity's reads of these fields return null.
    target.abolish_title = null;
    target.publishBtn = null;
    target.title_tv = null;
    target.contentEdit = null;
    target.rvGallery = null;
  }
}
