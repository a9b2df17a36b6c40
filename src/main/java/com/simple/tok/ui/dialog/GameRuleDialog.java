/*
 * Dialog wrapping a WebView that shows a game's rule page. The constructor builds the layout and
 * configures the WebView, but the page is loaded only when show is called. It uses the id last
 * passed to setGameId, so setGameId must come before show for the right page to appear.
 */
package com.simple.tok.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.image.ApiUrls;

public class GameRuleDialog extends Dialog {
    @BindView(R.id.web_view)
    WebView webView;

    private Context context;

    private String gameId;

    public GameRuleDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        initView(context);
        initWebView();
    }

    private int getScreenWidth() {
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    private void initView(final Context context) {
        View view = View.inflate(context, R.layout.dialog_game_rule, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        // The dialog is 200 px narrower than the screen width.
        layoutParams.width = getScreenWidth() - 200;
        ButterKnife.bind(this, view);
        super.setContentView(view, layoutParams);

    }

    private void initWebView() {
        webView.getSettings().setDomStorageEnabled(true);
        // Script, DOM storage and script-opened windows are enabled so the rule page can run as a
        // full web page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        // A wide viewport with overview mode fits the page width to the dialog; zoom is turned
        // off.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.requestFocus();
    }

    /**
     * Only stored here; it takes effect on the next show.
     */
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public void show() {
        // loads the rule page for the current game before showing
        e.g.a.y.c_2.h(webView, ApiUrls.buildGameRuleUrl(gameId));
        super.show();
    }
}
