/*
 * Listener that reports a failure as code then message, or completion with no arguments through
 * onDone.
 */
package com.simple.tok.callback;

public interface ValueCallback2 {
    void onFailed(String code, String message);
    void onDone();
}
