/*
 * Binds the fourteen views of RegisterActivity's sign-up layout into its fields and clears them on
 * unbind. RegisterActivity's initData and initListeners dereference these fields directly, so
 * binding must complete first. Every lookup is required, so a layout without one of these ids
 * fails when the screen is bound rather than later on a click.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The window's decor view serves as the search root when no other view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view cannot be cast to the given
    // class. The quoted field name appears in the message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title'", TextView.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number_sign_up_activity, "field 'et_number'", EditText.class);
    target.et_verification = Utils.findRequiredViewAsType(source, R.id.et_verification_sign_up_activity, "field 'et_verification'", EditText.class);
    target.btn_verification = Utils.findRequiredViewAsType(source, R.id.btn_verification_sign_up_activity, "field 'btn_verification'", Button.class);
    target.btn_next_step = Utils.findRequiredViewAsType(source, R.id.btn_next_step_sign_up_activity, "field 'btn_next_step'", Button.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password_sign_up_activity, "field 'et_password'", EditText.class);
    // iv_phone_src is bound as a RelativeLayout, so the layout must use a RelativeLayout (or
    // subclass) at this id even though the field name suggests an image.
    target.iv_phone_src = Utils.findRequiredViewAsType(source, R.id.iv_phone_src, "field 'iv_phone_src'", RelativeLayout.class);
    target.tv_phone_src = Utils.findRequiredViewAsType(source, R.id.tv_phone_src, "field 'tv_phone_src'", TextView.class);
    target.tv_phone_txt = Utils.findRequiredViewAsType(source, R.id.tv_phone_txt, "field 'tv_phone_txt'", TextView.class);
    // The checkbox is bound as AppCompatCheckBox, which RegisterActivity reads with isChecked
    // before registering.
    target.agreeCheckBox = Utils.findRequiredViewAsType(source, R.id.agree_checkbox, "field 'agreeCheckBox'", AppCompatCheckBox.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.home_user_deal = Utils.findRequiredViewAsType(source, R.id.home_user_deal, "field 'home_user_deal'", TextView.class);
    target.terms_tv = Utils.findRequiredViewAsType(source, R.id.terms_tv, "field 'terms_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound view reference is dropped so the destroyed activity no longer holds its layout.
    // Code running afterwards, such as a late controller callback, would find these fields null.
    target.iv_back = null;
    target.tv_title = null;
    target.et_number = null;
    target.et_verification = null;
    target.btn_verification = null;
    target.btn_next_step = null;
    target.et_password = null;
    target.iv_phone_src = null;
    target.tv_phone_src = null;
    target.tv_phone_txt = null;
    target.agreeCheckBox = null;
    target.linear = null;
    target.home_user_deal = null;
    target.terms_tv = null;
  }
}
