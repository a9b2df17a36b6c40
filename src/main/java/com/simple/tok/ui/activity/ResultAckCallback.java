/*
 * Final step of the result chain: drops any queued ResultReporter from the main handler, then
 * queues the result screen one second later with the -1, 0 or 1 sign.
 */
package com.simple.tok.ui.activity;

import android.os.Message;
import android.webkit.ValueCallback;

import com.simple.tok.utils.LogUtils;

class ResultAckCallback implements ValueCallback<String> {
    final JsEvaluateCallback callback;
    ResultAckCallback(final JsEvaluateCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onReceiveValue(String value) {
        LogUtils.log("GameActivity", "second onReceiveValue=" + value);
        callback.activity.removeRunnable(callback.activity.resultReporter);
        Message msg = new Message();
        // 5125 equals GameActivity.resultMsg (0x1405), so onMessage handles it by calling
        // showGameResult.
        msg.what = 5125;
        msg.arg1 = callback.gameResult;
        callback.activity.sendMessageDelayed(msg,1000);
    }
}
