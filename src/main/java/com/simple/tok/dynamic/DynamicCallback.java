package com.simple.tok.dynamic;

/**
 * Actions arrive as an int type, and errors arrive as a message string.
 */
public interface DynamicCallback {
    void onDynamicAction(int actionType);
    void onDynamicError(String errorMsg);
}
