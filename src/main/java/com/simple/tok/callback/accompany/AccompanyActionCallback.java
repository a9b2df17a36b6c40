/*
 * Listener for a create action, with separate signals for start and success and a failure carrying
 * code then message.
 */
package com.simple.tok.callback.accompany;

public interface AccompanyActionCallback {
    void onAccompanyCreateFailed(String code, String message);
    void onAccompanyCreated();
    void onAccompanyCreateStart();
}
