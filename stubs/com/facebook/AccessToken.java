// Stand-in for the Facebook SDK's AccessToken (obfuscated members as the app calls them): the token of the account the stand-in sign-in completed.
package com.facebook;

public final class AccessToken {
    private static AccessToken current;
    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /** getCurrentAccessToken */
    public static AccessToken l() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    /** getUserId */
    public String x() {
        return userId;
    }

    /** isExpired */
    public boolean C() {
        return false;
    }
}
