package com.simple.tok.clan;

/**
 * onRequestFailed gets an error string alongside the code, and onRequestStart gets nothing.
 */
public interface ClanRequestCallback {
    void onRequestSuccess(String text);

    void onRequestFailed(String code, String error);

    void onRequestStart();
}
