/*
 * Binds twelve views of SelectPicPopupWindow from a root view: seven TextView buttons and five
 * plain View fields. Only the two-argument constructor exists, so the caller supplies the inflated
 * layout that contains all of these ids. unbind reverses each assignment and may run once.
 */
package com.simple.tok.ui.popupWindow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class SelectPicPopupWindow_ViewBinding implements Unbinder {
  private SelectPicPopupWindow target;

  @UiThread
  public SelectPicPopupWindow_ViewBinding(SelectPicPopupWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, naming the
    // field from the quoted string.
    target.takePhotoBtn = Utils.findRequiredViewAsType(source, R.id.takePhotoBtn, "field 'takePhotoBtn'", TextView.class);
    target.pickPhotoBtn = Utils.findRequiredViewAsType(source, R.id.pickPhotoBtn, "field 'pickPhotoBtn'", TextView.class);
    target.pickVideoBtn = Utils.findRequiredViewAsType(source, R.id.pickVideoBtn, "field 'pickVideoBtn'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", TextView.class);
    target.lookBtn = Utils.findRequiredViewAsType(source, R.id.lookBtn, "field 'lookBtn'", TextView.class);
    // The field avatar_update is bound to the id avatar_update_btn; renaming either one means
    // updating this pairing.
    target.avatar_update = Utils.findRequiredViewAsType(source, R.id.avatar_update_btn, "field 'avatar_update'", TextView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", TextView.class);
    // Likewise, the field avatar_update_view maps to the id avatar_update_btn_view and is bound as
    // a plain View without a cast.
    target.avatar_update_view = Utils.findRequiredView(source, R.id.avatar_update_btn_view, "field 'avatar_update_view'");
    target.lookView = Utils.findRequiredView(source, R.id.lookView, "field 'lookView'");
    target.takePhotoView = Utils.findRequiredView(source, R.id.takePhotoView, "field 'takePhotoView'");
    target.pickPhotoView = Utils.findRequiredView(source, R.id.pickPhotoView, "field 'pickPhotoView'");
    target.pickVideoView = Utils.findRequiredView(source, R.id.pickVideoView, "field 'pickVideoView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPicPopupWindow target = this.target;
    // Prevents a double unbind: the target is cleared below, so a repeat call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there needs a matching
    // line here.
    target.takePhotoBtn = null;
    target.pickPhotoBtn = null;
    target.pickVideoBtn = null;
    target.cancelBtn = null;
    target.lookBtn = null;
    target.avatar_update = null;
    target.deleteBtn = null;
    target.avatar_update_view = null;
    target.lookView = null;
    target.takePhotoView = null;
    target.pickPhotoView = null;
    target.pickVideoView = null;
  }
}
