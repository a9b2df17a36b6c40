/*
 * Listener for password recovery: a code sent or failed, a reset done with mobile and password, or
 * a reset failure.
 */
package com.simple.tok.callback.person;

public interface PersonTagCallback {
    void onCodeSent(String msg);
    void onFindPasswordFailed(String code, String msg);
    void onPasswordReset(String mobile, String password);
    void onCodeSendFailed(String code, String msg);
}
