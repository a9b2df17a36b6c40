/*
 * Maps the generic empty-result and failure events onto talk-specific methods, so implementers
 * write only onTalkSuccess and onTalkFailer.
 */
package com.simple.tok.callback;

/**
 * Result of ending a talk match.
 */
public interface TalkCallback extends EmptyCallback {
    void onTalkSuccess();

    void onTalkFailer(String error, String errorCode);

    @Override
    default void onEmpty() {
        onTalkSuccess();
    }

    @Override
    default void onFailed(String msg, String code) {
        onTalkFailer(msg, code);
    }
}
