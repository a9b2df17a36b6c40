/*
 * Fills the eight annotated view fields of OperationClanPop from a given root view, and unbind
 * sets them back to null. There is only the two-argument constructor, because the popup binds
 * against its own inflated layout rather than a window. The two dividers are fetched with
 * findRequiredView without a type cast, since their fields are plain View.
 */
package com.simple.tok.ui.popupWindow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class OperationClanPop_ViewBinding implements Unbinder {
  private OperationClanPop target;

  @UiThread
  public OperationClanPop_ViewBinding(OperationClanPop target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, so the layout must contain every id
    // listed.
    target.lockImg = Utils.findRequiredViewAsType(source, R.id.lock_img, "field 'lockImg'", AppCompatImageView.class);
    target.lockText = Utils.findRequiredViewAsType(source, R.id.lock_text, "field 'lockText'", AppCompatTextView.class);
    target.modifyPwdImg = Utils.findRequiredViewAsType(source, R.id.modify_pwd_img, "field 'modifyPwdImg'", AppCompatImageView.class);
    target.modifyPwdText = Utils.findRequiredViewAsType(source, R.id.modify_pwd_text, "field 'modifyPwdText'", AppCompatTextView.class);
    target.themeImg = Utils.findRequiredViewAsType(source, R.id.theme_img, "field 'themeImg'", AppCompatImageView.class);
    target.themeText = Utils.findRequiredViewAsType(source, R.id.theme_text, "field 'themeText'", AppCompatTextView.class);
    target.spiltLine = Utils.findRequiredView(source, R.id.spilt_line, "field 'spiltLine'");
    target.spiltLine2 = Utils.findRequiredView(source, R.id.spilt_line_2, "field 'spiltLine2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationClanPop target = this.target;
    // Calling unbind a second time throws, because the target reference is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the popup object from holding the views after unbinding.
    target.lockImg = null;
    target.lockText = null;
    target.modifyPwdImg = null;
    target.modifyPwdText = null;
    target.themeImg = null;
    target.themeText = null;
    target.spiltLine = null;
    target.spiltLine2 = null;
  }
}
