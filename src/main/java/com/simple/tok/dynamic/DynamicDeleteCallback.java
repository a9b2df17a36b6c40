package com.simple.tok.dynamic;

/**
 * Success reports the int list position, while failure reports only an error message.
 */
public interface DynamicDeleteCallback {
    void onDeleteFailed(String error);
    void onDeleteSuccess(int position);
}
