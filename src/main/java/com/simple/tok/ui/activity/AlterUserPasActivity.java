/*
 * Runs the reset-password form: the user picks a dialing prefix, enters a phone number, requests
 * an SMS code, then submits the code with a new password. The prefix label tv_phone_src is the
 * shared state: it starts at a default, is replaced by getAreaInfo's answer through onAreaInfo or
 * by the country picker's result, and phoneParams reads it for both requests. onClick routes the
 * bound buttons and checks the fields before either request is sent; a successful reset closes the
 * page.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.home.BannerActionCallback;
import com.simple.tok.model.impl.CommonModelImpl;
import com.simple.tok.request.user.QueryParamsRequest;
import com.simple.tok.request.user.UpdateParamsRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.room.CodeCountdown;
import com.simple.tok.utils.EncryptUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets a new password for the phone account: a code is sent by SMS to the number, then the
 * number, the code and the new password go to PASSWORD_RESET_URL.
 */
public class AlterUserPasActivity extends BaseActivity implements BannerActionCallback {

    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;
    @BindView(R.id.tv_title_bar)
    TextView tv_title;
    @BindView(R.id.account_alter_user_src)
    ImageView accountAlterUserSrc;
    @BindView(R.id.account_alter_user_text)
    EditText accountAlterUserText;
    @BindView(R.id.account_alter_get_code)
    Button accountAlterGetCode;
    @BindView(R.id.account_alter_mes_src)
    ImageView accountAlterMesSrc;
    @BindView(R.id.account_alter_mes_text)
    EditText accountAlterMesText;
    @BindView(R.id.account_alter_pas_src)
    ImageView accountAlterPasSrc;
    @BindView(R.id.account_alter_pas_text)
    EditText accountAlterPasText;
    @BindView(R.id.account_alter_bind)
    Button accountAlterBind;
    @BindView(R.id.iv_phone_src)
    RelativeLayout iv_phone_src;
    @BindView(R.id.tv_phone_src)
    TextView tv_phone_src;
    @BindView(R.id.tv_phone_txt)
    TextView tv_phone_txt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alter_user_pas;
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.alter_password);
        // A default prefix and country shown until onAreaInfo or the picker replace them.
        tv_phone_src.setText("+966");
        tv_phone_txt.setText(R.string.Kingdom);
        new CommonModelImpl().getAreaInfo(this);
    }

    @Override
    protected void initListeners() {
        // The picker's answer comes back through onActivityResult.
        iv_phone_src.setOnClickListener(v -> CountryAreaActivity.launchCountryPicker(this));
    }

    /**
     * Bound by the view binding to the back button, the code button and the submit button.
     */
    public void onClick(View v) {
        // Read once for every button, so both the code and submit branches use the same trimmed
        // number.
        String phone = accountAlterUserText.getText().toString().trim();
        switch (v.getId()) {
            case R.id.iv_back_title_bar:
                supportFinishAfterTransition();
                break;
            case R.id.account_alter_get_code:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.getInstance().showShortToastResId(R.string.please_input_phone_num);
                } else {
                    sendVerifyCode(phone);
                }
                break;
            case R.id.account_alter_bind:
                String code = accountAlterMesText.getText().toString().trim();
                String password = accountAlterPasText.getText().toString().trim();
                // Fields are checked in the order phone, code, password, and only the first empty
                // one is reported.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.getInstance().showShortToastResId(R.string.please_input_phone_num);
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.getInstance().showShortToastResId(R.string.please_input_verifi_code);
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.getInstance().showShortToastResId(R.string.please_put_password);
                } else {
                    resetPassword(phone, code, password);
                }
                break;
        }
    }

    private Map<String, String> phoneParams(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // The lac value is the shown prefix without its plus sign, e.g. "+44" is sent as "44".
        map.put("lac", tv_phone_src.getText().toString().replace("+", ""));
        return map;
    }

    private void sendVerifyCode(String phone) {
        // The countdown disables the code button and shows the seconds left for 30 seconds,
        // ticking every second; it starts before the request is sent and runs independently of the
        // request.
        new CodeCountdown(accountAlterGetCode, getString(R.string.get_verification_code), 30, 1).start();
        new QueryParamsRequest(phoneParams(phone), new ResponseCallback() {
            @Override
            public void onSuccess(String code, String result) throws JSONException {
                // The server's msg field is shown as the toast text.
                ToastUtils.getInstance().showShortToastText(new JSONObject(result).optString("msg"));
            }

            @Override
            public void onError(String code, String msg, String response) {
                ToastUtils.getInstance().showShortToastText(msg);
            }
        });
    }

    private void resetPassword(String phone, String code, String password) {
        Map<String, String> map = phoneParams(phone);
        map.put("verify_code", code);
        // The password goes through EncryptUtils before it is put in the map; the number and code
        // are sent as typed, trimmed.
        map.put("password", EncryptUtils.encrypt(password));
        new UpdateParamsRequest(map, new ResponseCallback() {
            @Override
            public void onSuccess(String code, String result) {
                ToastUtils.getInstance().showShortToastResId(R.string.save_success);
                // Only a successful reset closes the page; on error the form stays filled so the
                // user can retry.
                supportFinishAfterTransition();
            }

            @Override
            public void onError(String code, String msg, String response) {
                ToastUtils.getInstance().showShortToastText(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair is taken as a country choice; the number extra is
        // shown exactly as it arrives, while onAreaInfo adds a plus itself.
        if (requestCode == 1130 && resultCode == 1129) {
            tv_phone_src.setText(data.getStringExtra("countryNumber"));
            tv_phone_txt.setText(data.getStringExtra("countryName"));
        }
    }

    @Override
    public void onAreaInfo(String countryName, String countryNumber) {
        // Adds the plus sign so the label has the form that phoneParams strips again.
        tv_phone_src.setText("+" + countryNumber);
        tv_phone_txt.setText(countryName);
    }
}
