/*
 * Listener for two separate reports: three float experience multiples, or sign-in level data made
 * of five values plus one text.
 */
package com.simple.tok.callback;

public interface GeometryCallback {
    void onExpMultiples(float giftExpMultiple, float vehicleExpMultiple, float msgExpMultiple);
    void onLevelInfo(int signExp, int signGold, int level, int needExp, boolean signedIn, String reservedText);
}
