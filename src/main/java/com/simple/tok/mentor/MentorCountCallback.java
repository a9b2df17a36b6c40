package com.simple.tok.mentor;

/**
 * Both counts arrive together in a single call.
 */
public interface MentorCountCallback {
    void onCountUpdate(int masterCount, int apprenticeCount);
}
