/*
 * A screen for binding a phone number to the account: the user picks a dialing code, requests an
 * SMS code, then submits phone, code and password. The dialing code shown in tv_phone_src starts
 * at "+966" and is replaced either by the area lookup (onAreaInfo) or by the country picker's
 * result (onActivityResult). Both requests read that label, strip any "+" and send it as "lac", so
 * whatever the label shows is what the server receives. A successful bind closes the screen, while
 * errors only show the server's message.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.request.mobile.BindMobileRequest;
import com.simple.tok.request.mobile.BindMobileSmsRequest;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.home.BannerActionCallback;
import com.simple.tok.callback2.SocialCallback;
import com.simple.tok.model.impl.CommonModelImpl;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.room.CodeCountdown;
import com.simple.tok.utils.EncryptUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.country.CountryCodeLookup;

import event.report.auto.track.ClickTracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, BannerActionCallback {

    private String phoneNumber = "";
    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;
    @BindView(R.id.tv_title_bar)
    TextView tv_title;
    @BindView(R.id.account_bind_phone_text)
    EditText accountBindPhoneText;
    @BindView(R.id.account_bind_phone_authcode)
    Button accountBindPhoneAuthcode;
    @BindView(R.id.account_bind_mes_text)
    EditText accountBindMesText;
    @BindView(R.id.account_bind_phone)
    Button accountBindPhone;
    @BindView(R.id.account_bind_pas_text)
    EditText accountBindPasText;
    @BindView(R.id.iv_phone_src)
    RelativeLayout iv_phone_src;
    @BindView(R.id.tv_phone_src)
    TextView tv_phone_src;
    @BindView(R.id.tv_phone_txt)
    TextView tv_phone_txt;
    private CountryCodeLookup presenter;
    /**
     * Created in init; initData calls getAreaInfo on it, so init must have set it before initData
     * runs.
     */
    private SocialCallback countryPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void init() {
        presenter = new CountryCodeLookup();
        countryPresenter = new CommonModelImpl();
    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 1130 and result code 1129 updates the dialing code.
        // Unlike onAreaInfo, the number is shown exactly as received, with no "+" added.
        if (requestCode == 1130
                && resultCode == 1129) {
            // The picker returns its choice in the extras "countryName" and "countryNumber".
            String countryName = data.getStringExtra("countryName");
            String countryNumber = data.getStringExtra("countryNumber");
            tv_phone_src.setText(countryNumber);
            tv_phone_txt.setText(countryName);
        }
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.bind_phone);

        // Default shown until an area result arrives; if none arrives, "966" is what gets sent as
        // lac.
        tv_phone_src.setText("+966");
        tv_phone_txt.setText(R.string.Kingdom);
        // This activity is passed as the BannerActionCallback, so the area result arrives through
        // onAreaInfo.
        countryPresenter.getAreaInfo(this);

    }

    // 绑定手机号
    private void bindPhone(String phone, String code, String pwd) {
        Map<String, String> map = new HashMap<>();
        // Phone and verification code are trimmed, but the password goes to EncryptUtils
        // untrimmed, so spaces in it count.
        map.put("mobile", phone.trim());
        map.put("verify_code", code.trim());
        map.put("password", EncryptUtils.encrypt(pwd));
        // Example: a label of "+44" is sent as lac "44"; a picker value with no "+" is sent
        // unchanged.
        if (tv_phone_src.getText() != null) {
            String lac = tv_phone_src.getText().toString().replace("+", "");
            map.put("lac", lac);
        }
        new BindMobileRequest(map, new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String jsonStr) {
                ToastUtils.getInstance().showShortToastText(msg);
            }

            @Override
            public void onSuccess(String code, String jsonStr) {
                ToastUtils.getInstance().showShortToastResId(R.string.toast_bind_success);
                // Leaves the screen only after the server confirms the bind.
                supportFinishAfterTransition();
            }

        });
    }

    // 获取手机验证码
    private void sendVerifyCode(String phone) {
        //设置时间
        startCountDown();
        // The countdown is started before the request is built, so it runs even if the request
        // later fails.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone.trim());
        if (tv_phone_src.getText() != null) {
            String lac = tv_phone_src.getText().toString().replace("+", "");
            map.put("lac", lac);
        }
        new BindMobileSmsRequest(map, new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String jsonStr) {
                ToastUtils.getInstance().showShortToastText(msg);
            }

            @Override
            public void onSuccess(String code, String jsonStr) {
                //成功或者失败都会有ToastUtils 提示
                LogUtils.debug("SignUpFirstActivity", "Response:" + jsonStr);
                // On success the toast text comes from the response's "msg" field; if that JSON
                // cannot be parsed, only a stack trace is printed and no toast appears.
                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    ToastUtils.getInstance().showShortToastText(obj.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    private void startCountDown() {
        // Each code request builds a fresh CodeCountdown on the auth-code button, passing the
        // get_verification_code text.
        new CodeCountdown(accountBindPhoneAuthcode, getString(R.string.get_verification_code), 30, 1).start();

    }

    @Override
    protected void initListeners() {
        iv_back.setOnClickListener(this);
        accountBindPhoneAuthcode.setOnClickListener(this);
        accountBindPhone.setOnClickListener(this);
        iv_phone_src.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Every click is reported to ClickTracker before the view id is dispatched.
        ClickTracker.trackClick(v);
        switch (v.getId()) {
            case R.id.iv_back_title_bar:
                supportFinishAfterTransition();
                break;
            case R.id.account_bind_phone_authcode:
                String phone = accountBindPhoneText.getText().toString();
                // A phone made only of spaces trims to "" and counts as empty, so no code request
                // is sent.
                if (!TextUtils.isEmpty(phone.trim())) {
                    sendVerifyCode(phone);
                } else {
                    ToastUtils.getInstance().showShortToastResId(R.string.please_input_phone_num);
                }
                break;
            case R.id.account_bind_phone:
                String phone_num = accountBindPhoneText.getText().toString();
                String code = accountBindMesText.getText().toString();
                String pas = accountBindPasText.getText().toString();
                // All three fields must be non-blank after trimming; if any one is blank, the same
                // please_input_verifi_code toast is shown, whichever field is missing.
                if (!TextUtils.isEmpty(phone_num.trim()) && !TextUtils.isEmpty(code.trim()) && !TextUtils.isEmpty(pas.trim())) {
                    bindPhone(phone_num, code, pas);
                } else {
                    ToastUtils.getInstance().showShortToastResId(R.string.please_input_verifi_code);
                }
                break;
            case R.id.iv_phone_src:
                // The picker's answer comes back through onActivityResult.
                CountryAreaActivity.launchCountryPicker(BindPhoneActivity.this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    @Override
    public void onAreaInfo(String countryName, String countryNumber) {
        // Area info arrives without a "+", so one is added for display, e.g. "20" becomes "+20";
        // the request methods strip it again.
        tv_phone_src.setText("+" + countryNumber);
        tv_phone_txt.setText(countryName);
    }
}
