/*
 * Starts and ends talk matches through a TalkService built from the shared Retrofit client in the
 * constructor, reporting each asynchronous reply to an optional EmptyCallback. The response body
 * is never read, so only success or failure reaches the caller.
 */
package com.simple.tok.model.impl;

import com.simple.tok.callback.EmptyCallback;
import com.simple.tok.callback2.PlatformCallback;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.service.TalkService;

import org.json.JSONException;

/**
 * Talk match calls. Both report success through onEmpty and failure through onFailed(msg, code),
 * with the message before the code.
 */
public class TalkModel implements PlatformCallback {
    private TalkService talkService;

    public TalkModel() {
        talkService = RetrofitClient.getInstance().getRetrofit().create(TalkService.class);

    }

    @Override
    public void startTalkMatch(String type, String sts, final EmptyCallback callback) {
        // type and sts are forwarded to postTalkMatch as given. With a null callback the request
        // is still sent, but nothing is reported back.
        talkService.postTalkMatch(type, sts).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String body) {
                if (callback != null) {
                    callback.onFailed(msg,code);
                }
            }

            @Override
            public void onSuccess(String code, String body) throws JSONException {
                if (callback != null) {
                    callback.onEmpty();
                }
            }
        });
    }

    @Override
    public void endTalkMatch(String talkId, final EmptyCallback callback) {
        // Only talkId is sent, and the outcome is reported exactly as in startTalkMatch.
        talkService.postTalkMatchEnd(talkId).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String body) {
                if (callback != null) {
                    callback.onFailed(msg,code);
                }
            }

            @Override
            public void onSuccess(String code, String body) throws JSONException {
                if (callback != null) {
                    callback.onEmpty();
                }

            }
        });
    }
}
