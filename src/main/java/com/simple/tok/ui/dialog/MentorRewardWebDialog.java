package com.simple.tok.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import analytics.sdk.autotrack.hook.ClickTracker;

import com.simple.tok.R;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.utils.LogUtils;

public class MentorRewardWebDialog extends Dialog {

  private WebView webView;

  private Context context;

  private String rewardType;

  public MentorRewardWebDialog(Context context,String rewardType) {
    super(context, R.style.CustomDialog);
    this.context = context;
    // This is assigned before initView because initView reads rewardType to build the page URL.
    this.rewardType = rewardType;
    initView(context);
  }


  private int getScreenHeight() {
    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    return wm.getDefaultDisplay().getHeight();
  }

  private int getScreenWidth() {
    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    return wm.getDefaultDisplay().getWidth();
  }

  private void initView(final Context context) {
    View view = View.inflate(context, R.layout.dialog_mentor_reward_web, null);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // The MATCH_PARENT values are replaced with the display's raw pixel height and width, so the
    // dialog covers the whole screen.
    params.height = getScreenHeight();
    params.width = getScreenWidth();

    super.setContentView(view, params);
    webView = view.findViewById(R.id.mentor_webview);
    webView.getSettings().setDomStorageEnabled(true);
    // JavaScript and DOM storage are switched on for the loaded page.
    webView.getSettings().setJavaScriptEnabled(true);// 设置是否可以执行JavaScript 脚本
    webView.getSettings().setSupportZoom(false);// 关闭缩放功能
    webView.getSettings().setBuiltInZoomControls(false);// 内置的缩放控件
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setLoadWithOverviewMode(true);
    // Both the color and the background alpha are set to 0, so the WebView is transparent and the
    // dialog style shows through.
    webView.setBackgroundColor(0);
    webView.getBackground().setAlpha(0);
    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    webView.requestFocus();
    // The URL comes from ApiUrls.buildRelationTestUrl for rewardType and is loaded through
    // ClickTracker instead of calling webView.loadUrl directly.
    ClickTracker.loadUrl(webView, ApiUrls.buildRelationTestUrl(rewardType));
    // 设置WebView的客户端
    webView.setWebViewClient(new WebViewClient() {

      @Override
      public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // The handler is cancelled, so the insecure page is never loaded. The alert only informs
        // the user, and its OK button just records the click.
        handler.cancel();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.rc_notification_error_ssl_cert_invalid);
        builder.setPositiveButton(R.string.rc_dialog_ok, new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            ClickTracker.onDialogClick(dialog, which);
          }
        });
        builder.create().show();
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.log("tag", "Mentorrewardwebdialog" + view + "--url---" + url);

        // This is a substring test, so the marker closes the dialog wherever it appears in the
        // URL.
        if (url.contains("jianyue://cancle")) {
          dismiss();
        } else {
          ClickTracker.loadUrl(view, url);
        }
        // Returning true tells the WebView that the app handled the URL. The else branch loads it
        // explicitly, so ordinary links still open in this view.
        return true;
      }
    });
  }


}
