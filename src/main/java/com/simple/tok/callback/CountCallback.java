/*
 * One-method listener that hands an implementer a single int count through onCountChanged.
 */
package com.simple.tok.callback;

public interface CountCallback {
    void onCountChanged(int count);
}
