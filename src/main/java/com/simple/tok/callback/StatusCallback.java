package com.simple.tok.callback;

public interface StatusCallback {
    /**
     * onStatus delivers text and onStatusFailed delivers nothing, so implementers need both methods.
     */
    void onStatus(String status);
    void onStatusFailed();
}
