package com.simple.tok.callback.room;

/**
 * Every method takes the enabled flag first. Keep that order when adding methods so
 * implementations stay consistent.
 */
public interface RoomSwitchCallback {
    void onSwitch(boolean enabled, String key);
    void onSwitchResult(boolean enabled, boolean success, String msg);
    void onSwitchState(boolean enabled, boolean state, String key);
    void onSwitchMessage(boolean enabled, String key, String message);
}
