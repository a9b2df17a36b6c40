package com.simple.tok.clan;

/**
 * onJoinStart takes no arguments. Result and error both carry a String code, not an int.
 */
public interface ClanJoinCallback {
    void onJoinStart();

    void onJoinResult(String code);

    void onJoinError(String error, String code);
}
