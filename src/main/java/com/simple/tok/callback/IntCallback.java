package com.simple.tok.callback;

/**
 * onSuccess carries an int code while onFail carries nothing, so failure details cannot travel
 * through this interface.
 */
public interface IntCallback {
    void onSuccess(int code);
    void onFail();
}
