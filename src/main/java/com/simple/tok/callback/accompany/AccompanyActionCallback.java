package com.simple.tok.callback.accompany;

public interface AccompanyActionCallback {
    /**
     * Both parameters are Strings, so argument order is not checked.
     */
    void onAccompanyOrder(String targetUser, String url);
    void onAccompanyLeave();
    void onAccompanyJoin();
}
