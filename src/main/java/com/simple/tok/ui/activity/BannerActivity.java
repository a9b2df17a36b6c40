/*
 * Shows a web page whose address is passed in the launching intent, puts the page's title in the
 * title bar, and lets the user share the page. init reads the intent extras and creates the
 * Facebook and Twitter callback objects. initData then sets up the WebView, adds platform and app
 * version parameters to the URL, and loads it. Links the page opens are checked against
 * custom-scheme patterns: they can start sharing, open a user profile, join a chat room, open a
 * clan page, start a customer service chat, or start an activity by class name. Any other link
 * loads in the same WebView. Results from other activities go to the share libraries.
 */
package com.simple.tok.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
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
import com.simple.tok.base.BaseApp;
import com.simple.tok.chat.ChatRoomManager;
import com.simple.tok.chat.ShareResultListener;
import com.simple.tok.room.ChatRoomEntrance;
import com.simple.tok.ui.dialog.RoomPasswordDialog;
import com.simple.tok.utils.ActivityUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ShareUtils;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import tracking.auto.android.hook.ClickTracker;

public class BannerActivity extends BaseActivity {
  @BindView(R.id.tv_title_bar) TextView tvTitle;
  @BindView(R.id.iv_share_title_bar) ImageView ivShare;
  @BindView(R.id.iv_back_title_bar) ImageView ivBack;
  @BindView(R.id.wv_banner) WebView webView;

  private String bannerId;
  /**
   * pageUrl and the share values all come from intent extras in init. initWebView calls contains
   * on pageUrl, so the "url" extra has to be present.
   */
  private String pageUrl;
  private String finalUrl;
  private String shareTitle;
  private String shareContent;
  private String shareUrl;
  private String thumbnailUrl;

  // facebook
  private CallbackManager callbackManager;
  //twitter
  private TwitterAuthClient twitterAuthHandler;
  // 分享
  private UMShareAPI umShareApi = null;
  private SHARE_MEDIA shareMedia = null;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_banner;
  }

  private void initTitleBar() {
    tvTitle.setText("");
    tvTitle.setTextSize(16.0f);
    ivShare.setVisibility(View.VISIBLE);
    ivBack.setVisibility(View.VISIBLE);
  }

  private void initWebView() {
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setSupportZoom(false);// 不允许用户使用缩放控件，默认设置为 true
    webView.getSettings().setBuiltInZoomControls(false);// 不提供缩放控件，默认设置为 false
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    webView.requestFocus();

    // Adds the parameters with "&" if a query string already exists and with "?" otherwise. For
    // example, "page?a=1" becomes "page?a=1&type=android&version=…", and "page" becomes
    // "page?type=android&version=…".
    if (pageUrl.contains("?")) {
      finalUrl = pageUrl + "&type=android&version=" + BaseApp.getVersionName();
    } else {
      finalUrl = pageUrl + "?type=android&version=" + BaseApp.getVersionName();
    }

    Log.i("tag", "bannerActivity--url-->" + finalUrl);
    ClickTracker.loadUrl(webView, finalUrl);

    // The title bar starts empty in initTitleBar and is filled in when the page reports its
    // document title.
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        tvTitle.setText(title);
      }

      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        ClickTracker.onProgressChanged(this, view, newProgress);
        super.onProgressChanged(view, newProgress);
      }
    });
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError sslError) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BannerActivity.this);
        builder.setMessage(R.string.rc_notification_error_ssl_cert_invalid);
        builder.setPositiveButton(R.string.rc_dialog_ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            ClickTracker.trackDialogOnClick(dialog, which);
            handler.proceed();
          }
        });
        builder.setNegativeButton(R.string.rc_dialog_cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            ClickTracker.trackDialogOnClick(dialog, which);
            handler.cancel();
          }
        });
        builder.create().show();
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The checks run in order and the first match wins. Each branch returns true, so the
        // WebView never loads a URL by itself, and plain links are loaded explicitly in the last
        // branch.
        LogUtils.log("tag", "----view--->" + view + "--url---" + url);
        if (url.contains("jianyue://invitation")) {
          shareBanner();
        } else if (url.contains("jianyue://get_user_detail")) {
          // Takes everything after the first "=": for example, "…get_user_detail?id=42" gives
          // "42". A URL with no "=" makes indexOf return -1, so substring(0) returns the whole
          // URL.
          String user_id = url.substring(url.indexOf("=") + 1, url.length());
          NewPersonalDetailsActivity.start2(BannerActivity.this, user_id);
        } else if (url.contains("jianyue://chatroom")) {
          String roomId = url.substring(url.indexOf("=") + 1, url.length());
          // 添加loading界面
          joinChatRoom(BannerActivity.this, roomId);
        } else if (url.contains("jianyue://clandetail")) {
          String clan_name = url.substring(url.indexOf("=") + 1, url.length());
          Intent intent = new Intent(BannerActivity.this, ClanMemberActivity.class);
          // The text after the first "=" is passed to the clan member screen as the "clan_id"
          // extra.
          intent.putExtra("clan_id", url.substring(url.indexOf("=") + 1, url.length()));
          ContextCompat.startActivity(BannerActivity.this,intent, null);
        } else if (url.contains("jianyue://contact_service")) {
          String targetID = url.substring(url.indexOf("=") + 1, url.length());
          ChatRoomManager.openPrivateConversation(context, targetID, getString(R.string.customer_service), false);
        } else if (url.contains("jumpAndroid")) {
          // The text after "=" is added to this package name. If no such class exists, the stack
          // trace is printed and nothing opens.
          String className = "com.simple.tok.ui.activity." + url.substring(url.indexOf("=") + 1, url.length());
          try {
            Class clazz = Class.forName(className);
            Intent intent = new Intent(BannerActivity.this, clazz);
            startActivity(intent);
          } catch (ClassNotFoundException e) {
            e.printStackTrace();
          }
        } else {
          ClickTracker.loadUrl(view, url);
        }
        return true;
      }
    });
  }

  // 添加loading界面
  private void joinChatRoom(Context context, final String roomId) {
    // onStart shows a loading view that cannot be cancelled. Success, failure and the password
    // case each hide it again.
    ChatRoomEntrance.getInstance().enterRoom(false, roomId, context, new ChatRoomEntrance.EnterRoomListener() {
      @Override
      public void onSuccess2() {
        // 隐藏loading界面
        dismissLoading();
      }

      @Override
      public void onFailed() {
        // 隐藏loading界面
        dismissLoading();
      }

      @Override
      public void onStart() {
        showLoadingCancelable("", false);
      }

      @Override
      public void onPassed(boolean isSkip, String targetId) {
        // 隐藏loading界面
        dismissLoading();
        // The dialog gets this same listener, so the result of entering the password is reported
        // through these callbacks.
        new RoomPasswordDialog(context, isSkip, targetId, this).show();
      }

      @Override
      public void onSkipped(String roomId) {

      }
    });
  }

  private void shareBanner() {
    // The Facebook and Twitter objects are given to ShareUtils before the dialog opens. That way
    // the results passed on in onActivityResult reach the same objects the share flow uses.
    ShareUtils.setFacebookCallbackManager(callbackManager);
    ShareUtils.setTwitterAuthClient(twitterAuthHandler);
    ShareUtils.showShareDialog(this, new UMImage(this, thumbnailUrl),
            shareUrl, shareTitle, shareContent, new ShareResultListener("banner"));
  }

  @Override
  protected void onRefresh2() {

  }

  @Override
  protected void init() {
    callbackManager = CallbackManager.Factory.create();
    twitterAuthHandler = new TwitterAuthClient();

    bannerId = getIntent().getStringExtra("id");
    pageUrl = getIntent().getStringExtra("url");
    shareTitle = getIntent().getStringExtra("title");
    shareContent = getIntent().getStringExtra("content");
    shareUrl = getIntent().getStringExtra("share_url");
    thumbnailUrl = getIntent().getStringExtra("thumbnail");
  }

  @Override
  protected void initData() {
    setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
    initTitleBar();
    initWebView();
    // Sets the share library's global connection timeout to 5000. The value applies beyond this
    // screen.
    Config.connectionTimeOut = 5000;
  }

  @Override
  protected void initListeners() {
    ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ClickTracker.trackViewOnClick(v);
        ActivityUtils.finishCurrentActivity();
      }
    });

    ivShare.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ClickTracker.trackViewOnClick(v);
        shareBanner();
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every share client gets the same result, so whichever one started the current flow can
    // finish it.
    UMShareAPI.get(BannerActivity.this).onActivityResult(requestCode, resultCode, data);
    callbackManager.onActivityResult(requestCode, resultCode, data);
    twitterAuthHandler.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onMessage(Message message) {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the Facebook callback manager that shareBanner gave to ShareUtils, so ShareUtils no
    // longer holds this activity's manager once the activity is destroyed.
    ShareUtils.setFacebookCallbackManager(null);
  }
}
