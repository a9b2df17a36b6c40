/*
 * Report form for either a user or a video. init builds the request parameters from the intent
 * extras. The submit button adds the trimmed text as "content" and sends a ReportRequest while a
 * loading dialog is shown. On success it shows the "msg" field of the reply and closes the screen.
 */
package com.simple.tok.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.network.report.ReportRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.dialog.LoadingDialog2;
import com.simple.tok.utils.ActivityUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends BaseActivity {

    /**
     * Read from the intent extras "user_id" and "video_id" in init.
     */
    private String userId, videoId;

    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;
    @BindView(R.id.tv_title_bar)
    TextView tv_title;
    @BindView(R.id.et_feed_back)
    EditText etReport;
    @BindView(R.id.btn_feed_back)
    Button btn_report;
    private String reportType;
    /**
     * Created in init before listeners run. Each submit puts "content" again, and HashMap.put
     * replaces the previous text.
     */
    private Map<String, String> params;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    private void initTitleBar() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(getString(R.string.report));
    }

    /**
     * The dialog is dismissed on both the error and the success path. Only a successful, parsable
     * reply closes the screen.
     */
    private void submitReport() {
        LoadingDialog2 dialog = new LoadingDialog2(context);
        dialog.show();
        new ReportRequest(params, new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String e) {
                ToastUtils.getInstance().showShortToastText(msg);
                dialog.dismiss();
            }

            @Override
            public void onSuccess(String code, String result) {
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when "msg" is missing. The catch below then
                    // only logs it, and the screen stays open.
                    Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    supportFinishAfterTransition();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData() {
        initTitleBar();
        // The same string resource is used as the hint and as the toast for empty input.
        etReport.setHint(R.string.report_content);
    }

    @Override
    protected void initListeners() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                ActivityUtils.finishCurrent();
            }
        });
        btn_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                // Input that is blank after trimming sends nothing and only shows a toast.
                if (!etReport.getText().toString().trim().isEmpty()) {
                    params.put("content", etReport.getText().toString().trim());
                    submitReport();
                } else {
                    ToastUtils.getInstance().showShortToastResId(R.string.report_content);
                }
            }
        });
    }

    @Override
    protected void init() {
        params = new HashMap<>();
        userId = getIntent().getStringExtra("user_id");
        videoId = getIntent().getStringExtra("video_id");
        // "user_id" takes precedence. When both extras are present, only user_id is sent and the
        // type is "user"; otherwise video_id is sent as "video".
        if (userId != null) {
            reportType = "user";
            params.put("user_id", userId);
        } else {
            params.put("video_id", videoId);
            reportType = "video";
        }
        // "report_type" is always set, to "user" or "video".
        params.put("report_type", reportType);
    }

    @Override
    public void onMessage(Message msg) {
    }

    @Override
    protected void onRefresh2() {

    }
}
