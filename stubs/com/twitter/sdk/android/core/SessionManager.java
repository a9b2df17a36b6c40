// Stand-in for Twitter Kit's SessionManager: holds the session of the last stand-in sign-in.
package com.twitter.sdk.android.core;

public class SessionManager<T> {
    private T activeSession;

    /** getActiveSession */
    public T d() {
        return activeSession;
    }

    public void setActiveSession(T session) {
        activeSession = session;
    }
}
