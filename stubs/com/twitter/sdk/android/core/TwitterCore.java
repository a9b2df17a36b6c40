// Stand-in for Twitter Kit's TwitterCore (obfuscated members as the app calls them).
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static TwitterCore instance;
    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();

    /** getInstance */
    public static synchronized TwitterCore m() {
        if (instance == null) {
            instance = new TwitterCore();
        }
        return instance;
    }

    /** getSessionManager */
    public SessionManager<TwitterSession> n() {
        return sessionManager;
    }
}
