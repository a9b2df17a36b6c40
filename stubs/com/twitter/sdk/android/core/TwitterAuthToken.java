// Stand-in for Twitter Kit's TwitterAuthToken: the app reads the token under the obfuscated field b.
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
    public final String b;

    public TwitterAuthToken(String token) {
        this.b = token;
    }
}
