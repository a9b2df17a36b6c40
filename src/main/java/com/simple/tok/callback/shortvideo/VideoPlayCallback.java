package com.simple.tok.callback.shortvideo;

public interface VideoPlayCallback {
    /**
     * onUploadFailed gets the message and onUploadSuccess gets nothing, so implementers need both methods.
     */
    void onUploadFailed(String message);
    void onUploadSuccess();
}
