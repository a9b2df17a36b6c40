/*
 * Fills LoginActivity's ten view fields from its layout and empties them on unbind. Without an
 * explicit root, the window's decor view is searched. A lookup throws when a view is absent or of
 * a different type. A second unbind throws as well.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view covers the whole window, so the title-bar views and the form are found under
    // one root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown for a missing or wrongly typed view.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_number_login_activity, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password_login_activity, "field 'et_password'", EditText.class);
    target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_login_activity, "field 'tv_forget_password'", TextView.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login_activity, "field 'btn_login'", Button.class);
    // btn_join is declared as a TextView, so the title bar's right-hand text view is accepted
    // here.
    target.btn_join = Utils.findRequiredViewAsType(source, R.id.title_bar_right_tv, "field 'btn_join'", TextView.class);
    // The view clicked to open the country picker is a RelativeLayout, not an image view.
    target.iv_phone_src = Utils.findRequiredViewAsType(source, R.id.iv_phone_src, "field 'iv_phone_src'", RelativeLayout.class);
    target.tv_phone_src = Utils.findRequiredViewAsType(source, R.id.tv_phone_src, "field 'tv_phone_src'", TextView.class);
    target.tv_phone_txt = Utils.findRequiredViewAsType(source, R.id.tv_phone_txt, "field 'tv_phone_txt'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'title'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing the target marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields in the order they were bound.
    target.et_phone = null;
    target.et_password = null;
    target.tv_forget_password = null;
    target.btn_login = null;
    target.btn_join = null;
    target.iv_phone_src = null;
    target.tv_phone_src = null;
    target.tv_phone_txt = null;
    target.title = null;
    target.ivBack = null;
  }
}
