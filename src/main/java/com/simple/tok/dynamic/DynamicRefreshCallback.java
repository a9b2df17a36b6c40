package com.simple.tok.dynamic;

/**
 * onPublishStart takes no arguments, and a result arrives as a single String.
 */
public interface DynamicRefreshCallback {
    void onPublishStart();
    void onPublishFailed(String errorMsg);
    void onPublished(String msg);
}
