package com.simple.tok.clan;

/**
 * onTransferFailed gives the error code and message, and onTransferDone gives neither.
 */
public interface ClanTransferCallback {
    void onTransferFailed(String code, String error);

    void onTransferDone();
}
