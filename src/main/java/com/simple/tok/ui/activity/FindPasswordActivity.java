/*
 * Lets a user reset a password by phone: pick a calling code, request a verification code, then
 * submit the number, the code and the new password twice. init creates the controllers, and it
 * must run before initData, which already calls areaPresenter. onClick reads the form and hands it
 * to AuthController with this activity as callback, and the outcome returns through the toast-only
 * failure methods, onCodeSent, or onPasswordReset, which closes the screen. The calling-code label
 * tv_phone_src is shared state: initData, onAreaInfo and the picker result in onActivityResult
 * write it, and both requests read it with the plus sign removed.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.home.BannerActionCallback;
import com.simple.tok.callback.person.PersonTagCallback;
import com.simple.tok.controller.AuthController;
import com.simple.tok.callback2.SocialCallback;
import com.simple.tok.model.impl.CommonModelImpl;
import com.simple.tok.room.CodeCountdown;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.country.CountryCodeLookup;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener,
    PersonTagCallback, BannerActionCallback {

  @BindView(R.id.iv_back_title_bar)
  ImageView iv_back;

  @BindView(R.id.tv_title_bar)
  TextView tv_title;

  @BindView(R.id.et_number_find_password)
  EditText et_number;

  @BindView(R.id.et_verification_find_password)
  EditText et_verification;

  @BindView(R.id.et_new_find_password_reset)
  EditText et_new_password;

  @BindView(R.id.et_confirm_find_password_reset)
  EditText et_confirm_new_password;

  @BindView(R.id.btn_verification_find_password)
  Button btn_verification;

  @BindView(R.id.btn_next_step_find_password)
  Button btnEnsure;

  @BindView(R.id.iv_phone_src)
  LinearLayout iv_phone_src;

  @BindView(R.id.tv_phone_src)
  TextView tv_phone_src;

  private CountryCodeLookup resetPresenter;
  private AuthController forgotPresenter;
  /**
   * Declared as SocialCallback but built as CommonModelImpl; getAreaInfo receives this activity so
   * its answer can reach onAreaInfo.
   */
  private SocialCallback areaPresenter;

  private String mobile = "";



  @Override
  protected int getLayoutId() {
    return R.layout.activity_find_password;
  }

  private void initTitleBar() {
    setStatusBarPadding(findViewById(R.id.rel_title_bar),this);
    iv_back.setVisibility(View.VISIBLE);
    tv_title.setText(R.string.find_pwd_text);
  }

  private void startCountDown() {
    // Turns the verification button into a countdown that starts from the get_verification_code
    // label. Every tap of that button calls this.
    new CodeCountdown(btn_verification, getString(R.string.get_verification_code),
        30, 1).start();
  }

  @Override
  public void onFindPasswordFailed(String code, String msg) {
    ToastUtils.getInstance().showShortToastText(msg);
  }

  @Override
  protected void initData() {
    initTitleBar();
    // Default calling code. It is shown until onActivityResult or onAreaInfo replaces it.
    tv_phone_src.setText("+996");
    // Whatever onAreaInfo later delivers overwrites the default calling code just set.
    areaPresenter.getAreaInfo(this);
  }

  @Override
  public void onPasswordReset(String mobile, String password) {
    ToastUtils.getInstance().showShortToastResId(R.string.save_success);
    // On success the screen closes right after the toast.
    supportFinishAfterTransition();
  }


  @Override
  protected void initListeners() {
    iv_back.setOnClickListener(this);
    btn_verification.setOnClickListener(this);
    btnEnsure.setOnClickListener(this);
    iv_phone_src.setOnClickListener(this);
  }

  @Override
  public void onCodeSent(String msg) {
    ToastUtils.getInstance().showShortToastText(msg);
  }

  @Override
  protected void init() {
    // All three collaborators are created here, before initData and any click can use them.
    forgotPresenter = new AuthController();
    resetPresenter = new CountryCodeLookup();
    areaPresenter = new CommonModelImpl();
  }

  @Override
  public void onCodeSendFailed(String code, String msg) {
    ToastUtils.getInstance().showShortToastText(msg);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1130 combined with result code 1129 is handled. Any other pair is left to
    // the superclass call above, and the label then keeps its current text.
    if (requestCode == 1130 && resultCode == 1129) {
      data.getStringExtra("countryName");
      String countryNumber=data.getStringExtra("countryNumber");
      // The calling-code text from the picker is shown exactly as received; the click handlers
      // strip any '+' from it later.
      tv_phone_src.setText(countryNumber);
    }
  }

  @Override
  public void onClick(View v) {
    e.g.a.y.c_2.n(v);
    switch (v.getId()) {
      // 确定
      case R.id.btn_next_step_find_password:
        final String number = et_number.getText().toString().trim();
        // Removes every '+' from the label, so "+996" is sent as "996"; onAreaInfo adds the sign
        // back for display.
        final String mhead = tv_phone_src.getText().toString().replace("+", "");
        final String code = et_verification.getText().toString().trim();
        final String newpwd = et_new_password.getText().toString().trim();
        final String newassert = et_confirm_new_password.getText().toString().trim();
        // No checks happen in this method: empty fields are passed as empty strings after trim,
        // and both password entries go through unchanged.
        forgotPresenter.register(number, mhead, newpwd, newassert, code, this);
        break;
      case R.id.iv_back_title_bar:
        supportFinishAfterTransition();
        break;
      case R.id.btn_verification_find_password:
        // This local shadows the mobile field, which stays unchanged.
        final String mobile = et_number.getText().toString().trim();
        final String countryCode = tv_phone_src.getText().toString().replace("+", "");
        // The countdown starts before the send request is issued, whatever the number field holds.
        startCountDown();
        forgotPresenter.sendVerifyCode(mobile, countryCode, FindPasswordActivity.this);
        break;
      case R.id.iv_phone_src:
        CountryAreaActivity.launchCountryPicker(this);
        break;
      default:
        break;
    }
  }

  @Override
  public void onMessage(Message msg) {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    resetPresenter = null;
    forgotPresenter = null;
  }

  @Override
  protected void onRefresh2() {

  }

  @Override
  public void onAreaInfo(String areaName, String areaCode) {
    // Prefixes '+' to the bare code, so "996" is shown as "+996", the form onClick expects before
    // stripping it.
    tv_phone_src.setText("+"+areaCode);
  }
}
