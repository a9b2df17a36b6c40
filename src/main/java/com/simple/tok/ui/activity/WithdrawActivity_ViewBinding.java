/*
 * Butter Knife binding that finds nine views of WithdrawActivity by id, namely the title bar, four
 * input fields, a confirm control and two gold labels, assigns them to its fields, and sets them
 * back to null on unbind.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Without a root view, the lookup searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // The back icon and title reuse the same title bar ids as WebViewAcitivity, so the layout must
    // include that shared bar.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title'", TextView.class);
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount_alipay_fragment, "field 'et_amount'", EditText.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account_alipay_fragment, "field 'et_account'", EditText.class);
    target.et_payee_name = Utils.findRequiredViewAsType(source, R.id.et_payee_name_alipay_fragment, "field 'et_payee_name'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password_alipay_fragment, "field 'et_password'", EditText.class);
    // The confirm control is bound as a TextView, so the view with this id must be a TextView or a
    // subclass of it, or the lookup throws.
    target.btn_ensure = Utils.findRequiredViewAsType(source, R.id.btn_ensure_alipay_fragment, "field 'btn_ensure'", TextView.class);
    target.available_gold = Utils.findRequiredViewAsType(source, R.id.available_gold, "field 'available_gold'", TextView.class);
    target.can_gold = Utils.findRequiredViewAsType(source, R.id.can_gold, "field 'can_gold'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A null target means unbind already ran once; calling it again throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references after unbinding.
    target.iv_back = null;
    target.tv_title = null;
    target.et_amount = null;
    target.et_account = null;
    target.et_payee_name = null;
    target.et_password = null;
    target.btn_ensure = null;
    target.available_gold = null;
    target.can_gold = null;
  }
}
