/*
 * Collects a feedback text and sends it in one request, closing the screen on success. initData
 * fills the shared title bar and hides the search row; initListeners wires the back button, the
 * help action and the send button. The send button is disabled when a request starts and turned
 * back on only by onError, so at most one request runs at a time. On success, onSuccess shows the
 * server's "msg" field from the reply and then finishes.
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
import com.simple.tok.image.ApiUrls;
import com.simple.tok.request.feedback.FeedbackRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feedback form from the settings and the wallet. The text goes to FEEDBACK_URL; the title-bar
 * action opens the help page.
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;
    @BindView(R.id.tv_title_bar)
    TextView tv_title;
    @BindView(R.id.et_feed_back)
    EditText et_feedback;
    @BindView(R.id.btn_feed_back)
    Button btn_feedback;
    @BindView(R.id.bt_sousuo)
    Button sou;
    @BindView(R.id.ed_sousuo)
    EditText ed_sou;
    @BindView(R.id.tv_ensure_title_bar)
    TextView user_service;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.feedback);
        user_service.setVisibility(View.VISIBLE);
        user_service.setText(R.string.customer_service);
        // The search row of this layout has no job on this screen.
        sou.setVisibility(View.GONE);
        ed_sou.setVisibility(View.GONE);
        et_feedback.setHint(R.string.feedback_hint);
    }

    @Override
    protected void initListeners() {
        iv_back.setOnClickListener(v -> supportFinishAfterTransition());
        // The title-bar action, labelled as customer service in initData, opens the help page in
        // the in-app web view.
        user_service.setOnClickListener(v -> WebViewAcitivity.launch(context, ApiUrls.getHelpUrl(), false));
        btn_feedback.setOnClickListener(v -> {
            // Trimmed, so input of only spaces or line breaks counts as empty and shows the hint
            // as a toast instead of sending.
            String content = et_feedback.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.getInstance().showShortToastResId(R.string.feedback_hint);
            } else {
                sendFeedback(content);
            }
        });
    }

    private void sendFeedback(String content) {
        // Disabled before the request so repeated taps while it runs send nothing more; only
        // onError turns it back on, since success closes the screen.
        btn_feedback.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        new FeedbackRequest(params, new ResponseCallback() {
            @Override
            public void onSuccess(String code, String result) throws JSONException {
                // A reply without "msg" makes optString return an empty toast text rather than
                // throw.
                ToastUtils.getInstance().showShortToastText(new JSONObject(result).optString("msg"));
                supportFinishAfterTransition();
            }

            @Override
            public void onError(String code, String msg, String response) {
                btn_feedback.setEnabled(true);
                ToastUtils.getInstance().showShortToastText(msg);
            }
        });
    }
}
