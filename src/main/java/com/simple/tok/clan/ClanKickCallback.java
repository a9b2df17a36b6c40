package com.simple.tok.clan;

/**
 * onExitFailed receives the error message, while onExitSuccess receives the id of the user who left.
 */
public interface ClanKickCallback {
    void onExitFailed(String error);

    void onExitSuccess(String userId);
}
