/*
 * Relays the result broadcasts of the Twitter tweet composer to the share listener held by
 * ShareUtils. Success, failure and cancel map to onResult, onError and onCancel, each with
 * SHARE_MEDIA.TWITTER. Only success also shows a toast.
 */
package com.simple.tok.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.simple.tok.chat.ShareResultListener;
import com.simple.tok.utils.ShareUtils;
import com.simple.tok.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MyResultReceiver extends BroadcastReceiver {

    private ShareResultListener shareCallback;

    @Override
    public void onReceive(Context context, Intent intent) {

         // The listener is re-read on every broadcast, so the listener current at delivery time is
         // the one used. When it is null, only the success toast appears.
         shareCallback=ShareUtils.getShareCallback();
        if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(intent.getAction())) {
            ToastUtils.getInstance().showShortToastText("twitter share success");
            if(shareCallback!=null){
                shareCallback.onResult(SHARE_MEDIA.TWITTER);
            }
        } else if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE".equals(intent.getAction())) {
            if(shareCallback!=null){
                // Failure passes null where a throwable would go, so the listener gets no error
                // detail.
                shareCallback.onError(SHARE_MEDIA.TWITTER,null);
            }
        } else if ("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL".equals(intent.getAction())) {
            if(shareCallback!=null){
                shareCallback.onCancel(SHARE_MEDIA.TWITTER);
            }
        }
    }
}
