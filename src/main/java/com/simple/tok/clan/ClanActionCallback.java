package com.simple.tok.clan;

/**
 * onClanActionResult reports a boolean outcome, while onClanActionFailed carries an error code and message instead.
 */
public interface ClanActionCallback {
    void onClanActionResult(boolean joined, String clanId, String inviterId);

    void onClanActionFailed(String inviterId, String code, String error);
}
