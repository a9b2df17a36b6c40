package com.simple.tok.callback2;

import com.simple.tok.callback.EmptyCallback;

/**
 * Every method returns void, so completion is reported only through the EmptyCallback.
 */
public interface PlatformCallback {
    void sendWithExtra(String text1, String text2, EmptyCallback callback);
    void send(String text, EmptyCallback callback);
}
