/*
 * Listener with two outcomes: a failure carrying the message before the code, or a signal with no
 * arguments for an empty result.
 */
package com.simple.tok.callback;

public interface EmptyCallback {
    void onFailed(String message, String code);
    void onEmpty();
}
