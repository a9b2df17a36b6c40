package com.simple.tok.common.callback;

/**
 * Progress of reading and matching the phone book.
 */
public interface LoadingCallback {

    void showProgress();

    void onLoadFinished(String extra, String errorMessage);

    void onEmptyData();
}
