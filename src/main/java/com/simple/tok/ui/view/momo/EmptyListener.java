/*
 * Callback run once a swipe leaves the card adapter empty.
 */
package com.simple.tok.ui.view.momo;

public interface EmptyListener {
    void onEmpty();
}
