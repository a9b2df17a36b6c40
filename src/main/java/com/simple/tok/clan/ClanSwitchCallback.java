package com.simple.tok.clan;

/**
 * Both methods carry the enabled flag, and only the failure method carries an error message.
 */
public interface ClanSwitchCallback {
    void onSwitch(boolean enabled);

    void onSwitchFailed(boolean enabled, String error);
}
