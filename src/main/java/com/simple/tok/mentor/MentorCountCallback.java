package com.simple.tok.mentor;

/**
 * Both reward gold amounts arrive together in a single call.
 */
public interface MentorCountCallback {
    void onRewardGoldUpdate(int masterRewardGold, int apprenticeRewardGold);
}
