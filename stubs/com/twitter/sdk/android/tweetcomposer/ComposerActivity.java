// Stand-in for Twitter Kit's tweet ComposerActivity: Twitter can't be reached, so the composer reports a cancel by the kit's broadcast and closes at once.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.twitter.sdk.android.core.TwitterSession;

public class ComposerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendBroadcast(new Intent("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL")
                .setPackage(getPackageName()));
        finish();
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder session(TwitterSession session) {
            return this;
        }

        /** createIntent */
        public Intent a() {
            return new Intent(context, ComposerActivity.class);
        }
    }
}
