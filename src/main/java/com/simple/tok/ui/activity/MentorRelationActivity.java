/*
 * Shows the mentorship relation web page and turns page navigations into native actions.
 * shouldOverrideUrlLoading handles every URL itself. URLs containing "sampleapp" plus a keyword
 * start a relieve or graduate request, open a recommendation screen or open a user's details; any
 * other URL is handed back for loading. The page can call a JavaScript object named "control" to
 * report whether the user is a master, and a one-time flag stored in ChatRoomGuideStore decides
 * whether switchMaster is called back in the page. Successful requests call sendRefreshMessage,
 * and error code 2015 shows the insufficient-balance dialog through onMessage.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.api.order.FetchOrderHistory;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.cache.ChatRoomGuideStore;
import com.simple.tok.chat.DebouncedClickListener;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class MentorRelationActivity extends BaseActivity {

    @BindView(R.id.iv_back_title_bar)
    ImageView ivBack;
    @BindView(R.id.tv_title_bar)
    TextView tvTitle;
    @BindView(R.id.iv_help_title_bar)
    ImageView iv_help;

    @BindView(R.id.web_view)
    WebView webView;


    @Override
    protected void initData() {
        initTitleBar();
        initWebView();
    }

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mentor_relation;
    }

    @Override
    protected void initListeners() {
        iv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                //跳转到H5页面  规则介绍
                WebViewAcitivity.launch(context, ApiUrls.buildRelationRulesUrl(),false);
            }
        });
        ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                finish();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title replaces the empty title set in initTitleBar.
                tvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                e.g.a.y.c_2.H(this, view, newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError
                    sslError) {
                // Deferring to the base class keeps the default handling, which cancels loading
                // for that certificate error.
                super.onReceivedSslError(webView, handler, sslError);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.log("tag", "----view--->" + view +"--url---" + url);
                //终止徒弟师徒关系
                if (url.contains("sampleapp") && url.contains("TerminateRelation")) {
                    // For a URL shaped like "...=123&t=apprentice", the split gives ["...",
                    // "123&t", "apprentice"]. Index 1 cut at '&' gives the user id 123, and index
                    // 2 gives the type.
                    String[] array = url.split("=");
                    String _tomember = array[1];
                    String _type = array[2];
                    String _userid = _tomember.split("&")[0];
                    Log.i("relation", "type==" + _type);
                    Log.i("relation", "TerminateRelation userid==" + _userid);
                    relieveMentor(_userid, _type);
                } else if (url.contains("sampleapp") && url.contains("LeaveMaster")) {
                    //师父欲毕业徒弟
                    String[] array = url.split("=");
                    // The id is everything between the first and second '='; unlike
                    // TerminateRelation, nothing is trimmed at '&'.
                    String _userid = array[1];
                    Log.i("relation", "LeaveMaster userid==" + _userid);
                    graduateApprentice(_userid);
                } else if (url.contains("sampleapp") && url.contains("LeaveApprentice")) {
                    //毕业师父
                    String[] array = url.split("=");
                    String _userid = array[1];
                    LogUtils.log("relation", "LeaveApprentice userid==" + _userid);
                    graduateFromMaster(_userid);
                } else if (url.contains("sampleapp") && url.contains("Wizard")) {
                    //收徒嘉宾列表
                    Intent intent = new Intent(context, MasterRecommendActivity.class);
                    ContextCompat.startActivity(context, intent, null);
                    // The current page is finished after starting MasterRecommendActivity, so
                    // going back does not return here.
                    supportFinishAfterTransition();
                } else if (url.contains("sampleapp") && url.contains("NewMembers")) {
                    //拜师列表
                    Intent intent = new Intent(context, ApprenticeRecommendActivity.class);
                    ContextCompat.startActivity(context, intent, null);
                    supportFinishAfterTransition();
                } else if (url.contains("sampleapp") && url.contains("get_user_detail")) {
                    //跳到用户详情
                    String[] array = url.split("=");
                    String _userid = array[1];
                    NewPersonalDetailsActivity.start2(context, _userid);
                } else {
                    e.g.a.y.c_2.h(view, url);
                }
                // Returning true for every URL means the WebView never navigates on its own; all
                // loads go through the branches above.
                return true;
            }
        });
    }

    @Override
    protected void onRefresh2() {
        // Reloads the relation index page, built with the same empty argument used in initWebView.
        e.g.a.y.c_2.h(webView, ApiUrls.buildRelationIndexUrl(""));
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // Message 2015 is sent by relieveMentor's error path when the server reports code
            // "2015".
            case 2015:
                //2015弹框
                CommonDialog commonDialog = new CommonDialog(this);
                commonDialog.showBalanceInsufficientDialog();
                break;
        }
    }

    private void initTitleBar() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        tvTitle.setText("");
        ivBack.setVisibility(View.VISIBLE);
        iv_help.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化webView
     */
    private void initWebView() {
        //打开js特权
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // The page reaches MentorStatusBridge through the JavaScript name "control".
        webView.addJavascriptInterface(new MentorStatusBridge(),"control");
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.requestFocus();
        e.g.a.y.c_2.h(webView, ApiUrls.buildRelationIndexUrl(""));
    }

    public class MentorStatusBridge {

        @JavascriptInterface
        public void isMaster(boolean result){
            if (result){
                // Each branch runs once: after its flag is stored, later calls with the same
                // result do nothing, so switchMaster is sent at most once per state.
                if (!ChatRoomGuideStore.getInstance(context).isMyMentorMaster()){
                    ChatRoomGuideStore.getInstance(context).setMyMentorMaster(true);
                    showMentor("mentor");
                }
            } else {
                if (!ChatRoomGuideStore.getInstance(context).isMyMentor()){
                    ChatRoomGuideStore.getInstance(context).setMyMentor(true);
                    showMentor("nomentor");
                }
            }
        }

    }
    @JavascriptInterface
    private void showMentor(final String state) {
        // JavaScript bridge calls arrive off the UI thread, so the script load is posted to the
        // WebView's thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // The state is inserted as a quoted JavaScript string, for example
                // javascript:switchMaster('mentor').
                String url = "javascript:switchMaster('" + state + "')";
                e.g.a.y.c_2.h(webView, url);
            }
        });
    }

    /**
     * 终止徒弟师徒关系
     * @param _userid
     * @param _type
     */
    private void relieveMentor(String _userid, String _type) {
        Map<String, String> params = new HashMap<>();
        params.put("to_userid", _userid);
        params.put("type", _type);
        params.put("action", "relieve");
        // The type comes from the page URL, with the fixed action "relieve".
        new FetchOrderHistory(params, new ResponseCallback() {
            @Override
            public void onError(String code, String errorMsg, String jsonObject) {
                // A code of "2015" also posts message 2015; the error toast is shown in every
                // error case.
                if (code.equals("2015")) {
                    sendEmptyMessage(2015);
                }
                ToastUtils.getInstance().showLongToastText(errorMsg);
            }

            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                ToastUtils.getInstance().showShortToastResId(R.string.relieve_mentor_success);
                sendRefreshMessage();
            }
        });
    }

    /**
     * 毕业徒弟
     * @param _userid
     */
    private void graduateApprentice(String _userid) {
        Map<String, String> params = new HashMap<>();
        params.put("to_userid", _userid);
        // Reached from LeaveMaster links, it sends type "apprentice" with action "graduate".
        params.put("type", "apprentice");
        params.put("action", "graduate");
        new FetchOrderHistory(params, new ResponseCallback() {
            @Override
            public void onError(String code, String errorMsg, String jsonObject) {
                ToastUtils.getInstance().showLongToastText(errorMsg);
            }

            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                ToastUtils.getInstance().showShortToastResId(R.string.come_master_success);
                sendRefreshMessage();
            }
        });
    }

    /**
     * 毕业师父
     * @param _userid
     */
    private void graduateFromMaster(String _userid) {
        Map<String, String> params = new HashMap<>();
        params.put("to_userid", _userid);
        // Reached from LeaveApprentice links, it sends type "master" with action "graduate".
        params.put("type", "master");
        params.put("action", "graduate");
        new FetchOrderHistory(params, new ResponseCallback() {
            @Override
            public void onError(String code, String errorMsg, String jsonObject) {
                ToastUtils.getInstance().showLongToastText(errorMsg);
            }

            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                ToastUtils.getInstance().showShortToastResId(R.string.help_apprentice_come_master_success);
                sendRefreshMessage();
            }
        });
    }

}
