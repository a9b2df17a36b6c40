package com.simple.tok.callback;

public interface StatusCallback {
    /**
     * onStatus delivers text and onRefresh delivers nothing, so implementers need both methods.
     */
    void onStatus(String text);
    void onRefresh();
}
