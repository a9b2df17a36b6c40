package com.simple.tok.dynamic;

/**
 * onRefresh takes no arguments, and a result arrives as a single String.
 */
public interface DynamicRefreshCallback {
    void onRefresh();
    void onRefreshResult(String data);
    void onRefreshError(String errorMsg);
}
