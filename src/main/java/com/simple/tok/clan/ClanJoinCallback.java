package com.simple.tok.clan;

/**
 * onJoinStart takes no arguments. The result carries the clan id, and the error a String code, not an int.
 */
public interface ClanJoinCallback {
    void onJoinStart();

    void onJoinResult(String clanId);

    void onJoinError(String code, String error);
}
