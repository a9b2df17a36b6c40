/*
 * Listener with two signals that take no arguments, one for start and one for stop.
 */
package com.simple.tok.callback.accompany;

public interface AccompanyStateCallback {
    void onAccompanyStart();
    void onAccompanyStop();
}
