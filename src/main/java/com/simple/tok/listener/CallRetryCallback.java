/*
 * Outcomes of the call retry check; CallRetryGuard always passes true to onTimeout.
 */
package com.simple.tok.listener;

public interface CallRetryCallback {
    void onProceed();
    void onTimeout(boolean close);
    void onNetworkPoor();
}
