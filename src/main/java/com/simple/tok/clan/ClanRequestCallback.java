package com.simple.tok.clan;

/**
 * onRequestResult gets an error string alongside the code, and onRequestDone gets nothing.
 */
public interface ClanRequestCallback {
    void onRequestError(String error);

    void onRequestResult(String error, String code);

    void onRequestDone();
}
