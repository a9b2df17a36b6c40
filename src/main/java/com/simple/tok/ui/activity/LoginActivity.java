/*
 * Lets a user sign in with phone number, area code and password, and opens the main screen on
 * success. init creates the login controller and the model that supplies area information;
 * initData sets default area text and asks that model for the current area. A click on the login
 * button runs attemptLogin, which passes the form and a device id to the controller with this
 * activity as the callback. The controller answers through onLoginFailed or onPersonLoaded, and
 * the country picker answers through onActivityResult.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.Person;
import com.simple.tok.home.BannerActionCallback;
import com.simple.tok.callback.person.PersonCallback;
import com.simple.tok.controller.SocialLoginController;
import com.simple.tok.callback2.SocialCallback;
import com.simple.tok.model.impl.CommonModelImpl;
import com.simple.tok.utils.ActivityUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.country.CountryCodeLookup;
import com.umeng.analytics.MobclickAgent;

import device.util.android.core.DeviceInfo;
import event.tracking.analytics.view.ClickTracker;

public class LoginActivity extends BaseActivity implements View.OnClickListener, PersonCallback, BannerActionCallback {
	@BindView(R.id.et_number_login_activity)
	EditText et_phone;
	@BindView(R.id.et_password_login_activity)
	EditText et_password;
	@BindView(R.id.tv_forget_login_activity)
	TextView tv_forget_password;
	@BindView(R.id.btn_login_activity)
	Button btn_login;
	@BindView(R.id.title_bar_right_tv)
	TextView btn_join;
	@BindView(R.id.iv_phone_src)
	RelativeLayout iv_phone_src;
	@BindView(R.id.tv_phone_src)
	TextView tv_phone_src;
	@BindView(R.id.tv_phone_txt)
	TextView tv_phone_txt;

	@BindView(R.id.tv_title_bar)
	TextView title;
	@BindView(R.id.iv_back_title_bar)
	ImageView ivBack;

	private CountryCodeLookup helper;

	/**
	 * Runs the login request and reports back through the PersonCallback methods.
	 */
	private SocialLoginController loginPresenter;
	/**
	 * Used only to request area information, which comes back through onAreaInfo.
	 */
	private SocialCallback presenter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void initData() {
		// Shows a default area code until loadCurrentArea reports the real one through
		// onAreaInfo.
		setStatusBarPadding(findViewById(R.id.rel_title_bar),this);
		btn_join.setVisibility(View.VISIBLE);
		btn_join.setText(R.string.signin);
		title.setText(R.string.login);
		ivBack.setVisibility(View.VISIBLE);
		// The leading plus is kept in the label; attemptLogin strips it before sending.
		tv_phone_src.setText("+966");
		tv_phone_txt.setText(R.string.Kingdom);

		// the result arrives in onAreaInfo
		presenter.getAreaInfo(this);

	}


	@Override
	protected void initListeners() {
		btn_login.setOnClickListener(this);
		tv_forget_password.setOnClickListener(this);
		btn_join.setOnClickListener(this);
		iv_phone_src.setOnClickListener(this);
		ivBack.setOnClickListener(this);
	}

	/**
	 * Nothing here checks for an empty phone or password; they go to the login call unchecked. The
	 * loading dialog is dismissed in onLoginFailed or onPersonLoaded.
	 */
	public void attemptLogin() {
		showLoadingCancelable("",true);
		final String phone = et_phone.getText().toString();
		final String password = et_password.getText().toString();
		// Turns the label into bare digits, for example "+966" becomes "966".
		final String areaCode = tv_phone_src.getText().toString().replace("+","");
		final String imei = DeviceInfo.getDeviceId(this);
		loginPresenter.login(phone,password,areaCode,imei,this);
	}

	@Override
	protected void init() {
		setNoToClan(false);
		helper = new CountryCodeLookup();
		loginPresenter = new SocialLoginController();
		// Created here so initData, which uses it, finds it set.
		presenter = new CommonModelImpl();
	}

	@Override
	public void onLoginFailed(String result_code, String result_msg) {
		dismissLoading();
		ToastUtils.getInstance().showLongToastText(result_msg);
	}

	@Override
	public void onPersonLoaded(final Person person, String mobile, String password) {
		dismissLoading();
		// The user data is stored before any activity is closed or opened.
		FeatureSwitch.saveUserInfo(person,mobile,password);

		//发送登录信息
		MobclickAgent.onProfileSignIn(person.get_id());

		//验证成功，跳到主界面
		ActivityUtils.finishAll();
		// ActivityUtils.finishAll runs first, and MainActivity is started afterwards from this
		// activity.
		Intent intent = new Intent(LoginActivity.this, MainActivity.class);
		ContextCompat.startActivity(this, intent, null);

	}

	@Override
	public void onMessage(Message msg) {
	}

	@Override
	protected void onRefresh2() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// result of the country picker
		if (requestCode == 1130 && resultCode == 1129){
			String countryName = data.getStringExtra("countryName");
			String countryNumber = data.getStringExtra("countryNumber");
			tv_phone_src.setText(countryNumber);
			tv_phone_txt.setText(countryName);
		}
	}

	@Override
	public void onClick(View v) {
		// Records the click before dispatch, so clicks on any listened view are tracked, handled
		// or not.
		ClickTracker.track(v);
		// Ids that are not listed here are ignored after tracking.
		switch (v.getId()) {
			case R.id.btn_login_activity://登录
				//登录验证
				attemptLogin();
				break;
			case R.id.tv_forget_login_activity://忘记密码----找回密码
				Intent i_forget = new Intent(LoginActivity.this, FindPasswordActivity.class);
				ContextCompat.startActivity(this,i_forget,null);
				break;
			case R.id.title_bar_right_tv://注册
				Intent i_register = new Intent(LoginActivity.this, RegisterActivity.class);
				ContextCompat.startActivity(this,i_register,null);
				break;
			case R.id.iv_phone_src:
				//选择地区
				CountryAreaActivity.launchCountryPicker(this);
				break;
			case R.id.iv_back_title_bar:
				// Finishes with any pending shared-element return transition.
				supportFinishAfterTransition();
				break;
		}
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the loading dialog if the activity goes away while a login is still pending.
		dismissLoading();
	}

	@Override
	public void onAreaInfo(String countryName, String countryNumber) {
		// Adds the plus so attemptLogin's replace gives the same digits as the default label.
		tv_phone_src.setText("+"+countryNumber);
		tv_phone_txt.setText(countryName);
	}
}
