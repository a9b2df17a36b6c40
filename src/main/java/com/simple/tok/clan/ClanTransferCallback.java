package com.simple.tok.clan;

/**
 * onTransfer gives both the old and the new clan ids, and onTransferDone gives neither.
 */
public interface ClanTransferCallback {
    void onTransfer(String originalClanId, String newClanId);

    void onTransferDone();
}
