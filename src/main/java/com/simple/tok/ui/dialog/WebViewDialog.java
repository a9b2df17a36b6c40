/*
 * Displays web content in a transparent dialog that is 200 pixels narrower than the display and
 * half its height, for example 880 by 960 on a 1080 by 1920 screen. The constructor inflates and
 * binds the layout first and only then configures the WebView, which is null before binding. Each
 * show passes the web view and the stored URL to e.g.a.y.c_2.h before the dialog appears.
 */
package com.simple.tok.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;

public class WebViewDialog extends Dialog {

    @BindView(R.id.web_view)
    WebView webView;

    private String  url;
    private Context context;


    public WebViewDialog(@NonNull Context context, @NonNull String url) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.url     = url;

        initView(context);
        initWebView();
    }


    private int getScreenHeight() {
        // Pixel height taken from the application context's display metrics.
        return this.context.getApplicationContext().getResources().getDisplayMetrics().heightPixels ;
    }

    private int getScreenWidth() {
        return this.context.getApplicationContext().getResources().getDisplayMetrics().widthPixels ;
    }

    private void initView(final Context context) {
        View v = View.inflate(context, R.layout.dialog_webview, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        params.width = getScreenWidth() - 200;
        params.height = getScreenHeight()/2;

        // Binding against the inflated view directly lets it run before setContentView.
        ButterKnife.bind(this, v);
        super.setContentView(v, params);
    }

    private void initWebView() {

        //set background transparent
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        webView.getBackground().setAlpha(0);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        // Wide viewport together with overview mode scales a page laid out wider than the view
        // down to fit its width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.requestFocus();
    }

    @Override
    public void show() {
        e.g.a.y.c_2.h(webView, url);
        super.show();
    }
}
