package com.simple.tok.clan;

/**
 * Both methods carry the enabled flag, and only the result method names a clan.
 */
public interface ClanSwitchCallback {
    void onSwitch(boolean enabled);

    void onSwitchResult(boolean enabled, String clanId);
}
