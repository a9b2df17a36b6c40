package com.simple.tok.dynamic;

/**
 * A deletion arrives with the int list position, and errors arrive as a message string.
 */
public interface DynamicCallback {
    void onDynamicDeleted(int position);
    void onDynamicError(String errorMsg);
}
