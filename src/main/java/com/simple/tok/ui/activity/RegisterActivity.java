/*
 * Phone-number sign-up screen. The user picks a country code, requests an SMS code, enters that
 * code and a password, and must tick the agreement box before registering. This activity is passed
 * as the callback to RegisterController's sendVerifyCode and registerByPhone and to getAreaInfo.
 * Outcomes arrive in onCodeSent, onCodeSendFailed, onPasswordSet and onRegisterFailed. Province,
 * city and district come from the app-wide AMapLocationClient through onLocationChanged. On
 * success they are forwarded with the number and the encrypted password to ConsummateInfoActivity.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.base.BaseApp;
import com.simple.tok.home.BannerActionCallback;
import com.simple.tok.callback.person.PersonFieldCallback;
import com.simple.tok.controller.RegisterController;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.callback2.SocialCallback;
import com.simple.tok.model.impl.CommonModelImpl;
import com.simple.tok.room.CodeCountdown;
import com.simple.tok.utils.ActivityUtils;
import com.simple.tok.utils.EncryptUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.country.CountryCodeLookup;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, PersonFieldCallback, BannerActionCallback {

    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;
    @BindView(R.id.tv_title_bar)
    TextView tv_title;
    @BindView(R.id.et_number_sign_up_activity)
    EditText et_number;
    @BindView(R.id.et_verification_sign_up_activity)
    EditText et_verification;
    @BindView(R.id.btn_verification_sign_up_activity)
    Button btn_verification;
    @BindView(R.id.btn_next_step_sign_up_activity)
    Button btn_next_step;
    @BindView(R.id.et_password_sign_up_activity)
    EditText et_password;

    /**
     * 区号的图标
     */
    @BindView(R.id.iv_phone_src)
    RelativeLayout iv_phone_src;

    /**
     * 手机号的区号，比如+86
     */
    @BindView(R.id.tv_phone_src)
    TextView tv_phone_src;
    /**
     * 区号的TextView字段
     */
    @BindView(R.id.tv_phone_txt)
    TextView tv_phone_txt;

    /**
     * 用户须知checkBox.
     */
    @BindView(R.id.agree_checkbox)
    AppCompatCheckBox agreeCheckBox;

    @BindView(R.id.linear)
    LinearLayout linear;

    @BindView(R.id.home_user_deal)
    TextView home_user_deal;

    @BindView(R.id.terms_tv)
    TextView terms_tv;

    /**
     * Created in init, which must run before initData and any click, since both use it without a
     * null check.
     */
    private RegisterController signUpPresenter;
    /**
     * The default text stays until onLocationChanged supplies a non-empty value for that field.
     */
    private String city = "火星";
    private String province = "火星";
    private String district = "火星";
    private CountryCodeLookup helper;
    /**
     * Asked in initData for the area; its answer goes to onAreaInfo.
     */
    private SocialCallback locationPresenter;


    private void initTitleBar() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.signin);
    }

    /**
     * A new CodeCountdown is made on each tap of the verification button and starts before the
     * code request is sent, whatever that request returns.
     */
    private void startCodeCountdown() {
        CodeCountdown countdown = new CodeCountdown(btn_verification, getString(R.string.get_verification_code), 30, 1);
        countdown.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        initTitleBar();

        // Initial country code and name. onAreaInfo or a picker result overwrites both.
        tv_phone_src.setText("+966");
        tv_phone_txt.setText(R.string.Kingdom);

        // The client comes from BaseApp rather than this screen. The listener is set before
        // startLocation so updates reach onLocationChanged, and onDestroy removes it again.
        AMapLocationClient mLocationClient = BaseApp.getLocationClient();
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
        locationPresenter.getAreaInfo(this);
    }

    @Override
    protected void initListeners() {
        iv_back.setOnClickListener(this);
        btn_verification.setOnClickListener(this);
        btn_next_step.setOnClickListener(this);
        iv_phone_src.setOnClickListener(this);
        tv_phone_src.setOnClickListener(this);
        home_user_deal.setOnClickListener(this);
        terms_tv.setOnClickListener(this);
        // The checked state is read directly in onClick when the next button is tapped; this
        // listener does not gate registration.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                e.g.a.y.c_2.j(compoundButton, isChecked);
            }
        });
    }

    /**
     * Re-enables the next button that onClick disabled before sending. The intent takes the number
     * from the text field, not from phoneNum.
     */
    @Override
    public void onPasswordSet(String phoneNum, String pwd) {
        dismissLoading();
        btn_next_step.setEnabled(true);
        // The else-if chain resets at most one field: the first of province, city and district
        // that is blank after trimming.
        if (TextUtils.isEmpty(province.trim())) {
            province = "火星";
        } else if (TextUtils.isEmpty(city.trim())) {
            city = "火星";
        } else if (TextUtils.isEmpty(district.trim())) {
            district = "火星";
        }
        Intent intent = new Intent(RegisterActivity.this, ConsummateInfoActivity.class);
        intent.putExtra("number", et_number.getText().toString().trim());
        // Only the encrypted form of pwd is put into the intent.
        intent.putExtra("pwd", EncryptUtils.encrypt(pwd));
        intent.putExtra("mProvince", province);
        intent.putExtra("mCity", city);
        intent.putExtra("mDistrict", district);

        ActivityUtils.beforeStart();
        ContextCompat.startActivity(RegisterActivity.this, intent, null);
    }

    @Override
    public void onCodeSent(String msg) {
        ToastUtils.getInstance().showShortToastText(msg);
    }

    @Override
    protected void init() {
        setNoToClan(false);
        signUpPresenter = new RegisterController();
        helper = new CountryCodeLookup();
        locationPresenter = new CommonModelImpl();
    }

    @Override
    public void onCodeSendFailed(String code, String errorMessage) {
        ToastUtils.getInstance().showShortToastText(errorMessage);
    }

    @Override
    public void onRegisterFailed(String code, String errorMessage) {
        // Re-enables the next button so the user can retry after this error; onCodeSendFailed leaves
        // it as it is.
        btn_next_step.setEnabled(true);
        ToastUtils.getInstance().showShortToastText(errorMessage);
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a result with request code 1130 and result code 1129 is read. countryNumber is
        // shown as given, without the "+" that onAreaInfo adds.
        if (requestCode == 1130 && resultCode == 1129) {
            String countryName = intent.getStringExtra("countryName");
            String countryNumber = intent.getStringExtra("countryNumber");
            tv_phone_src.setText(countryNumber);
            tv_phone_txt.setText(countryName);
        }
    }

    @Override
    public void onClick(View v) {
        e.g.a.y.c_2.n(v);
        switch (v.getId()) {
            case R.id.iv_back_title_bar:
                ActivityUtils.finishCurrent();
                break;
            case R.id.btn_verification_sign_up_activity:
                // The countdown starts even when the number field is empty; the trimmed text is
                // sent as it is.
                startCodeCountdown();
                //获取到手机号码和区号，然后我们可以在这发送验证码啦。
                String phoneNum = et_number.getText().toString().trim();
                // Example: "+966" becomes "966" before it is passed to the controller.
                String countryCode = tv_phone_src.getText().toString().replace("+", ""); //获取区号并除去+
                signUpPresenter.sendVerifyCode(phoneNum, countryCode, this);
                break;
            case R.id.btn_next_step_sign_up_activity:
                //用户未勾选不显示下个页面
                if (!agreeCheckBox.isChecked()) {
                    ToastUtils.getInstance().showToast(getString(R.string.toast));
                    return;
                }
                String number = et_number.getText().toString().trim();
                String countryCode2 = tv_phone_src.getText().toString().replace("+", "");
                String verificationCode = et_verification.getText().toString().trim();
                // Leading and trailing spaces are dropped from the password before it is sent.
                String password = et_password.getText().toString().trim();
                // Disabled until onPasswordSet or onRegisterFailed answers, so repeated taps send no
                // duplicate registrations.
                btn_next_step.setEnabled(false);
                signUpPresenter.registerByPhone(number, countryCode2, password, verificationCode, this);
                break;
            case R.id.iv_phone_src:
            // Both the code icon and the code text open the same country picker.
            case R.id.tv_phone_src:
                CountryAreaActivity.launchCountryPicker(this);
                break;
            case R.id.home_user_deal:
                WebViewAcitivity.launch(this, ApiUrls.buildPrivacyUrl(), false);
                break;
            case R.id.terms_tv:
                WebViewAcitivity.launch(this, ApiUrls.buildTermsUrl(), false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AMapLocationClient mLocationClient = BaseApp.getLocationClient();
        // The shared client outlives this screen, so the listener must be removed or it would keep
        // receiving updates for a destroyed activity.
        mLocationClient.unRegisterLocationListener(this);
        helper = null;
    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        LogUtils.log("tag", "位置信息signupfirst-->" + amapLocation.toString());
        amapLocation.getCountry();

        // Each field is replaced only by a non-empty value, so an update with a missing city keeps
        // the previous city or the default.
        if (!TextUtils.isEmpty(amapLocation.getProvince())) {
            province = amapLocation.getProvince();
        }
        if (!TextUtils.isEmpty((amapLocation.getCity()))) {
            city = amapLocation.getCity();
        }
        if (!TextUtils.isEmpty((amapLocation.getDistrict()))) {
            district = amapLocation.getDistrict();
        }
    }

    @Override
    public void onAreaInfo(String countryName, String countryNumber) {
        // Example: countryNumber "966" is shown as "+966". The click handlers strip the "+" again
        // before sending.
        tv_phone_src.setText("+" + countryNumber);
        tv_phone_txt.setText(countryName);
    }
}
