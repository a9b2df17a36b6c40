/*
 * Runs after the page handles the reportGameResult_Callback event, then evaluates the numeric
 * result as a second script and passes itself to ResultAckCallback for the next step.
 */
package com.simple.tok.ui.activity;

import android.webkit.ValueCallback;

import com.simple.tok.utils.LogUtils;

class JsEvaluateCallback implements ValueCallback<String> {
    final GameActivity activity;
    final int gameResult;

    JsEvaluateCallback(final GameActivity activity, final int gameResult) {
        this.activity = activity;
        this.gameResult = gameResult;
    }

    @Override
    public void onReceiveValue(String value) {
        LogUtils.log("GameActivity", "first onReceiveValue=" + value);
        activity.webView.evaluateJavascript("javascript:" + gameResult,new ResultAckCallback(this));
    }
}
