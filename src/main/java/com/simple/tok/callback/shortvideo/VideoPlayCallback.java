package com.simple.tok.callback.shortvideo;

public interface VideoPlayCallback {
    /**
     * onPlayError gets the url and onPlayEnd gets nothing, so implementers need both methods.
     */
    void onPlayError(String url);
    void onPlayEnd();
}
