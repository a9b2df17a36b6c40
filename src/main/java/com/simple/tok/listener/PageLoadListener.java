/*
 * Signals when page loading starts, finishes or fails.
 */
package com.simple.tok.listener;

public interface PageLoadListener {

    void onStartLoading();

    void onFinishLoading();

    void onLoadError();
}
