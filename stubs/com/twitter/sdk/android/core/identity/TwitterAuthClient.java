// Stand-in for Twitter Kit's TwitterAuthClient: signs in only the numeric account id that the system property tok.signin.twitter names, and else reports a cancel.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.UUID;

/**
 * Unlike Twitter Kit, answers synchronously within authorize with a random UUID token and the
 * trimmed id string as user name, and onActivityResult ignores its arguments.
 */
public class TwitterAuthClient {

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        String accountId = System.getProperty("tok.signin.twitter");
        if (TextUtils.isEmpty(accountId)) {
            callback.failure(new TwitterException("Authorization failed, request was canceled."));
            return;
        }
        long userId;
        try {
            userId = Long.parseLong(accountId.trim());
        } catch (NumberFormatException e) {
            callback.failure(new TwitterException("Twitter account id must be numeric: " + accountId));
            return;
        }
        TwitterSession session = new TwitterSession(
                new TwitterAuthToken(UUID.randomUUID().toString()), userId, accountId.trim());
        TwitterCore.m().n().setActiveSession(session);
        callback.success(new Result<>(session));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** onActivityResult */
    public void g(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
}
