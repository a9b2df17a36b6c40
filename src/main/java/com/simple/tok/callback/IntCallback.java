package com.simple.tok.callback;

/**
 * onSuccess carries an int count while onFail carries nothing, so failure details cannot travel
 * through this interface.
 */
public interface IntCallback {
    void onSuccess(int count);
    void onFail();
}
