// Stand-in for Twitter Kit's TwitterSession (obfuscated members as the app calls them).
package com.twitter.sdk.android.core;

public class TwitterSession {
    private final TwitterAuthToken authToken;
    private final long userId;
    private final String userName;

    public TwitterSession(TwitterAuthToken authToken, long userId, String userName) {
        this.authToken = authToken;
        this.userId = userId;
        this.userName = userName;
    }

    /** getAuthToken */
    public TwitterAuthToken a() {
        return authToken;
    }

    /** getUserId */
    public long c() {
        return userId;
    }

    /** getUserName */
    public String d() {
        return userName;
    }
}
