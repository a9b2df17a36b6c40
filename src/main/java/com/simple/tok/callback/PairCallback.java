/*
 * Listener that delivers either two strings as a left and right pair, or a single int count.
 */
package com.simple.tok.callback;

public interface PairCallback {
    void onPair(String left, String right);
    void onCount(int count);
}
