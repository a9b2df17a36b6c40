/*
 * Starts a talk match by type and ends one by talk id, each reporting through an EmptyCallback.
 */
package com.simple.tok.callback2;

import com.simple.tok.callback.EmptyCallback;

public interface PlatformCallback {
    void startTalkMatch(String type, String sts, EmptyCallback callback);
    void endTalkMatch(String talkId, EmptyCallback callback);
}
