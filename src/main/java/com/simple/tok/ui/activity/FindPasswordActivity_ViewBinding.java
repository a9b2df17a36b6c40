/*
 * Binds FindPasswordActivity's ten widgets by resource id: the title bar, four edit texts, two
 * buttons and the calling-code row and label. Each view is cast to the type its field declares.
 * unbind nulls the same fields and throws on a second call, so each binding is released exactly
 * once.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on null to detect a repeated call.
   */
  private FindPasswordActivity target;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and the quoted field
    // name appears in that error message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title'", TextView.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number_find_password, "field 'et_number'", EditText.class);
    target.et_verification = Utils.findRequiredViewAsType(source, R.id.et_verification_find_password, "field 'et_verification'", EditText.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_find_password_reset, "field 'et_new_password'", EditText.class);
    target.et_confirm_new_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_find_password_reset, "field 'et_confirm_new_password'", EditText.class);
    target.btn_verification = Utils.findRequiredViewAsType(source, R.id.btn_verification_find_password, "field 'btn_verification'", Button.class);
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btn_next_step_find_password, "field 'btnEnsure'", Button.class);
    // iv_phone_src is bound as a LinearLayout, so the view with that id must be a LinearLayout or
    // a subclass of it.
    target.iv_phone_src = Utils.findRequiredViewAsType(source, R.id.iv_phone_src, "field 'iv_phone_src'", LinearLayout.class);
    target.tv_phone_src = Utils.findRequiredViewAsType(source, R.id.tv_phone_src, "field 'tv_phone_src'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordActivity target = this.target;
    // Guards against unbinding twice; the fields below are nulled only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the activity will hit null.
    target.iv_back = null;
    target.tv_title = null;
    target.et_number = null;
    target.et_verification = null;
    target.et_new_password = null;
    target.et_confirm_new_password = null;
    target.btn_verification = null;
    target.btnEnsure = null;
    target.iv_phone_src = null;
    target.tv_phone_src = null;
  }
}
