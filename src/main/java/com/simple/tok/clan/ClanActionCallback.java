package com.simple.tok.clan;

/**
 * onClanActionResult reports a boolean outcome, while onClanAction carries a text message instead.
 */
public interface ClanActionCallback {
    void onClanActionResult(boolean success, String action, String clanId);

    void onClanAction(String clanId, String action, String message);
}
