/*
 * Checks the three password fields and sends the old and new password, each passed through
 * EncryptUtils.encrypt, in one request. All validation is in the click handler. Both the old and
 * the new password must be non-empty after trimming, and the confirmation must equal the new one;
 * only then does resetPassword run. Success shows a saved toast and closes, while an error shows
 * the server message and keeps the screen open for another try.
 */
package com.simple.tok.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.request.user.RefreshParamsRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.utils.EncryptUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes the password with the old one: the new password has to be typed twice alike before
 * both go to PASSWORD_RESET_URL.
 */
public class PasswordResetActivity extends BaseActivity {

    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;
    @BindView(R.id.tv_title_bar)
    TextView tv_title;
    @BindView(R.id.et_old_password_reset)
    EditText et_old_password;
    @BindView(R.id.et_new_password_reset)
    EditText et_new_password;
    @BindView(R.id.et_confirm_password_reset)
    EditText et_confirm_new_password;
    @BindView(R.id.btn_ensure_password_reset)
    Button btn_ensure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_reset;
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.alter_password);
    }

    @Override
    protected void initListeners() {
        iv_back.setOnClickListener(v -> supportFinishAfterTransition());
        btn_ensure.setOnClickListener(v -> {
            String oldPassword = et_old_password.getText().toString().trim();
            String newPassword = et_new_password.getText().toString().trim();
            // The confirmation field is not tested for emptiness here; an empty confirmation fails
            // the equality check below instead.
            if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
                ToastUtils.getInstance().showShortToastResId(R.string.please_put_password);
            } else if (!newPassword.equals(et_confirm_new_password.getText().toString().trim())) {
                ToastUtils.getInstance().showShortToastResId(R.string.two_pwd_atypism_text);
            } else {
                resetPassword(oldPassword, newPassword);
            }
        });
    }

    private void resetPassword(String oldPassword, String newPassword) {
        Map<String, String> map = new HashMap<>();
        // Both values are sent as EncryptUtils.encrypt output, not as the typed text.
        map.put("old_password", EncryptUtils.encrypt(oldPassword));
        map.put("password", EncryptUtils.encrypt(newPassword));
        new RefreshParamsRequest(map, new ResponseCallback() {
            @Override
            public void onSuccess(String code, String result) {
                ToastUtils.getInstance().showShortToastResId(R.string.save_success);
                supportFinishAfterTransition();
            }

            @Override
            public void onError(String code, String msg, String response) {
                ToastUtils.getInstance().showShortToastText(msg);
            }
        });
    }
}
