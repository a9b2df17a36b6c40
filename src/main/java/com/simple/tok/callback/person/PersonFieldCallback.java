package com.simple.tok.callback.person;

public interface PersonFieldCallback {
    /**
     * Every parameter here is a String.
     */
    void onPasswordSet(String mobile, String password);
    void onCodeSent(String msg);
    void onCodeSendFailed(String code, String msg);
    void onRegisterFailed(String code, String msg);
}
