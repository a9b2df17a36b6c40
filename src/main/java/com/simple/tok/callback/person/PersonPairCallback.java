/*
 * Listener for logout: a success with no arguments, or a failure with code and message.
 */
package com.simple.tok.callback.person;

public interface PersonPairCallback {
    void onLogoutFailed(String code, String msg);
    void onLoggedOut();
}
