package com.simple.tok.callback.room;

/**
 * Every method takes the isSkip flag first. Keep that order when adding methods so
 * implementations stay consistent.
 */
public interface RoomSwitchCallback {
    void onSwitch(boolean isSkip, String roomId);
    void onSwitchResult(boolean isSkip, boolean enterNewChatRoom, String roomId);
    void onSwitchState(boolean isSkip, boolean enterNewChatRoom, String roomId);
    void onSwitchMessage(boolean isSkip, String code, String message);
}
