/*
 * Shows a web page whose address comes from the launching intent and turns certain links tapped
 * inside the page into native screens, dialogs or share menus. init reads the intent extras and
 * creates the share callback objects, initData prepares the title bar and then the WebView, and
 * initListeners wires the back and help icons. The isUserPageLoaded flag records that the help
 * icon replaced the page, so the first back press returns to the start address instead of closing.
 * onActivityResult forwards each result to the share libraries so that a share started from the
 * page can finish.
 */
package com.simple.tok.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.facebook.CallbackManager;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.chat.ChatRoomManager;
import com.simple.tok.chat.ShareResultListener;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ShareUtils;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import e.g.a.y.c_2;

public class WebViewAcitivity extends BaseActivity {
    @BindView(R.id.wv_help)
    WebView webView;
    @BindView(R.id.tv_title_bar)
    TextView tvTitle;
    @BindView(R.id.iv_back_title_bar)
    ImageView ivBack;
    @BindView(R.id.iv_help_title_bar)
    ImageView ivHelp;

    /**
     * Set once in init from the "url" extra and compared with equals in loadUserPage, onPause and
     * onResume, so the extra must be present.
     */
    private String url;
    /**
     * Read with a default of true, so a launch without the extra still shows the help icon.
     */
    private boolean isDisplayHelp;
    private CallbackManager callbackManager;
    private TwitterAuthClient twitterAuthClient;
    /**
     * True only between a help tap that swapped the page and the next back press; handleBack
     * checks it to choose between reloading and closing.
     */
    private boolean isUserPageLoaded = false;


    /**
     * Acts only when the start address equals the lottery address built for the current user id;
     * on any other page a help tap does nothing and the flag stays false.
     */
    private void loadUserPage() {
        String lotteryUrl = ApiUrls.buildLotteryUrl(InfoDetail._id);
        if (url.equals(lotteryUrl)) {
            c_2.h(webView,ApiUrls.buildLotteryRuleUrl());
            isUserPageLoaded = true;
        }
    }

    /**
     * The title starts empty and is filled later by onReceivedTitle; the help icon is only made
     * visible here, never hidden, so when the flag is false it keeps the visibility from the
     * layout.
     */
    private void initTitleBar() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar),this);

        tvTitle.setText("");
        tvTitle.setTextSize(16);
        ivBack.setVisibility(View.VISIBLE);
        if (isDisplayHelp) {
            ivHelp.setVisibility(View.VISIBLE);
        }
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        // JavaScript must stay enabled for the javascript: addresses sent in onPause and onResume
        // to run.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // Wide viewport with overview mode scales the page to the screen width, and the
        // single-column layout reflows text to fit it.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.requestFocus();

        c_2.h(webView,url);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title bar follows each title the page reports, so it changes on every
                // navigation.
                tvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                c_2.H(this, view, newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });


        webView.setWebViewClient(new WebViewClient() {
            /**
             * Lets the user decide whether to continue despite the certificate error.
             */
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler,
                                           SslError error) {
                // The handler is held until the user taps a button: OK calls proceed and Cancel
                // calls cancel.
                AlertDialog.Builder builder = new AlertDialog.Builder(WebViewAcitivity.this);
                builder.setMessage(R.string.rc_notification_error_ssl_cert_invalid);
                builder.setPositiveButton(R.string.rc_dialog_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    c_2.m(dialog, which);
                        handler.proceed();
                    }
                });
                builder.setNegativeButton(R.string.rc_dialog_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    c_2.m(dialog, which);
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are matched by substring in this fixed order and the first match wins;
                // because the method always returns true, the WebView never follows a link by
                // itself and any address that matches nothing is passed to c_2.h with the view.
                LogUtils.log("tag", "UserHelpeActivity" + view + "--url---" + url);

                if (url.contains("jianyue://reservation?rescode=2007")) {
                    new CommonDialog(context).showBalanceInsufficientDialog();
                } else if (url.contains("jumpAndroid")) {
                    // Everything after the first '=' is taken as a class name in this package, for
                    // example "jumpAndroid?page=WithdrawActivity" opens
                    // com.simple.tok.ui.activity.WithdrawActivity; with no '=' indexOf gives -1
                    // and the whole address is used, and an unknown class is only printed.
                    String fullName = url.substring(url.indexOf("=") + 1, url.length());
                    String packageName = "com.simple.tok.ui.activity.";
                    String classPath = packageName + fullName;
                    try {
                        Class<?> aClass = Class.forName(classPath);
                        Intent intent = new Intent(WebViewAcitivity.this, aClass);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (url.contains("jianyue://get_user_detail")) {
                    String userId = url.substring(url.indexOf("=") + 1, url.length());
                    NewPersonalDetailsActivity.start2(WebViewAcitivity.this, userId);
                } else if (url.contains("jianyue://i_want_to")) {
                    openRegionSelect();
                } else if (url.contains("jianyue://invitation")) {
                    //分享
                    shareInvitation();
                } else if (url.contains("jianyue://contact_service")) {
                    // The same after-'=' extraction gives the id of the private conversation,
                    // which is titled with the customer service string.
                    String userId = url.substring(url.indexOf("=") + 1, url.length());
                    ChatRoomManager.openPrivateConversation(context, userId, getString(R.string.customer_service), false);
                } else if (url.contains("com.ledger.android.u2f.bridge")) {
                    try {
                        Uri newUri = Uri.parse(url);
                        LogUtils.log("webview", "newUri1==" + newUri);
                        // The whole address is handed to the system; if no app can view it,
                        // startActivity throws and the error is only logged.
                        Intent intent = new Intent(Intent.ACTION_VIEW, newUri);
                        startActivity(intent);
                    } catch (Exception e) {
                        LogUtils.log("webview", "no handler for url==" + url + " " + e);
                    }
                }  else {
                    c_2.h(view, url);
                }
                return true;
            }
        });

    }

    /**
     * Both the title-bar back icon and the system back key come here, so after a help page the
     * first back returns to the start address and the second closes the screen.
     */
    private void handleBack() {
        if (isUserPageLoaded) {
            isUserPageLoaded = false;
            c_2.h(webView,url);
        } else {
            supportFinishAfterTransition();
        }
    }


    /**
     * The callback objects are registered with ShareUtils before the menu opens so the results
     * forwarded in onActivityResult reach them; InfoDetail.share must be non-null, and the outcome
     * is reported to a listener tagged "invite".
     */
    private void shareInvitation() {
        ShareUtils.setFacebookCallbackManager(callbackManager);
        ShareUtils.setTwitterAuthClient(twitterAuthClient);
        String thumbnail = InfoDetail.share.getThumbnail();
        ShareUtils.showShareMenu(WebViewAcitivity.this, new UMImage(WebViewAcitivity.this, thumbnail),
                InfoDetail.share.getShare_url(),
                InfoDetail.share.getTitle(),
                InfoDetail.share.getContent(), new ShareResultListener("invite"));
    }

    private void openRegionSelect() {
        // This screen finishes before the region selector starts, so back from the selector does
        // not return here.
        supportFinishAfterTransition();
        ContextCompat.startActivity(WebViewAcitivity.this, new Intent(WebViewAcitivity.this, SelectLangRegionActivity.class),
                null);
    }

    /**
     * The extra keys "url" and "isDisplayHelp" must match the ones read in init.
     */
    public static void launch(Context context, String url, boolean hasHelp) {
        Intent intent = new Intent(context, WebViewAcitivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isDisplayHelp", hasHelp);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_help;
    }

    @Override
    protected void initData() {
        initTitleBar();
        initWebView();
    }

    @Override
    protected void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            c_2.n(v);
                handleBack();
            }
        });
        ivHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            c_2.n(v);
                loadUserPage();
            }
        });

    }

    @Override
    protected void init() {
        // These two objects live for the whole screen and serve both shareInvitation and
        // onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        twitterAuthClient = new TwitterAuthClient();
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        isDisplayHelp = intent.getBooleanExtra("isDisplayHelp",true);
        // Sets the share library connection timeout to 5 * 1000 = 5000 milliseconds.
        Config.connectionTimeOut = 5 * 1000;
    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all three receivers; each one ignores request codes it did not
        // start.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        twitterAuthClient.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference that shareInvitation set in ShareUtils when the screen is
        // destroyed.
        ShareUtils.setFacebookCallbackManager(null);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Only on the Android lottery page does leaving the screen pass a javascript: address
        // calling the page's androidOnPause function to c_2.h; onResume mirrors this with
        // androidOnResume.
        if (url.equals(ApiUrls.buildAndroidLotteryUrl())){
            LogUtils.log("lotteryWeb","onPause");
            c_2.h(webView, "javascript:androidOnPause()");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (url.equals(ApiUrls.buildAndroidLotteryUrl())){
            LogUtils.log("lotteryWeb","onResume");
            c_2.h(webView, "javascript:androidOnResume()");
        }
    }
}
