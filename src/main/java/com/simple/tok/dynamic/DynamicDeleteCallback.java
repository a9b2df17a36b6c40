package com.simple.tok.dynamic;

/**
 * Success reports a String uid, while failure reports only an int code.
 */
public interface DynamicDeleteCallback {
    void onDeleteSuccess(String dynamicUid);
    void onDeleteFailed(int errorCode);
}
