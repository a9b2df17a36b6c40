/*
 * Sends a withdrawal of gold from the balance held in BaseApp, then shows the balance the server
 * returns. initData and each successful reply call showBalance. The confirm button checks the four
 * fields against that same balance and only then calls withdraw. withdraw disables the button
 * until the reply arrives, so one tap makes one request.
 */
package com.simple.tok.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.api.profile.FetchProfileTitles;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.base.BaseApp;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.utils.EncryptUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Withdraws gold to an account: amount, account, payee and the login password go to
 * BILL_WITHDRAW_URL. An amount above the gold balance is refused before sending.
 */
public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;
    @BindView(R.id.tv_title_bar)
    TextView tv_title;
    @BindView(R.id.et_amount_alipay_fragment)
    EditText et_amount;
    @BindView(R.id.et_account_alipay_fragment)
    EditText et_account;
    @BindView(R.id.et_payee_name_alipay_fragment)
    EditText et_payee_name;
    @BindView(R.id.et_password_alipay_fragment)
    EditText et_password;
    @BindView(R.id.btn_ensure_alipay_fragment)
    TextView btn_ensure;
    @BindView(R.id.available_gold)
    TextView available_gold;
    @BindView(R.id.can_gold)
    TextView can_gold;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.withdraw);
        showBalance();
    }

    private void showBalance() {
        // The cast drops any fraction: a balance of 12.7 shows as 12 in both the available and the
        // withdrawable field.
        long balance = (long) BaseApp.getGoldBalance();
        available_gold.setText(String.valueOf(balance));
        can_gold.setText(String.valueOf(balance));
    }

    @Override
    protected void initListeners() {
        iv_back.setOnClickListener(v -> supportFinishAfterTransition());
        btn_ensure.setOnClickListener(v -> {
            String amount = et_amount.getText().toString().trim();
            String account = et_account.getText().toString().trim();
            String payee = et_payee_name.getText().toString().trim();
            String password = et_password.getText().toString().trim();
            // The checks run in order, so empty fields are reported before a bad amount.
            if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(account) || TextUtils.isEmpty(payee) || TextUtils.isEmpty(password)) {
                ToastUtils.getInstance().showShortToastResId(R.string.withdraw_fill_all);
            } else if (!amount.matches("[0-9]+") || Double.parseDouble(amount) <= 0 || Double.parseDouble(amount) > BaseApp.getGoldBalance()) {
                ToastUtils.getInstance().showShortToastResId(R.string.withdraw_amount_invalid);
            } else {
                withdraw(amount, account, payee, password);
            }
        });
    }

    private void withdraw(String amount, String account, String payee, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("account", account);
        params.put("payee_name", payee);
        // The password is sent only in its encrypted form.
        params.put("password", EncryptUtils.encrypt(password));
        // Enabled again in both callbacks.
        btn_ensure.setEnabled(false);
        new FetchProfileTitles(params, new ResponseCallback() {
            @Override
            public void onSuccess(String code, String result) throws JSONException {
                btn_ensure.setEnabled(true);
                JSONObject data = new JSONObject(result).optJSONObject("data");
                // The balance changes only when the reply carries a new one under data.bill;
                // otherwise the old one is shown again.
                if (data != null && data.has("bill")) {
                    BaseApp.setGoldBalance(data.optString("bill"));
                }
                showBalance();
                // Only the amount is cleared, so the account and payee stay filled for the next
                // withdrawal.
                et_amount.setText("");
                ToastUtils.getInstance().showShortToastText(new JSONObject(result).optString("msg"));
            }

            @Override
            public void onError(String code, String msg, String response) {
                btn_ensure.setEnabled(true);
                ToastUtils.getInstance().showShortToastText(msg);
            }
        });
    }
}
