/*
 * Listener for online state, with separate online and offline signals or a failure with a code and
 * a boolean.
 */
package com.simple.tok.callback.person;

public interface PersonStateCallback {
    void onStateRequestFailed(String code, boolean online);
    void onOffline();
    void onOnline();
}
