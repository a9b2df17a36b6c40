package com.simple.tok.callback2;

import com.simple.tok.callback.room.RoomPasswordCallback;
import com.simple.tok.callback.room.RoomSwitchCallback;

/**
 * Room password and switch operations; every method returns void and reports its outcome only
 * through the passed callback.
 */
public interface RecordCallback {
    void queryPassword(String text, RoomPasswordCallback callback);
    void updatePassword(String text1, String text2, RoomPasswordCallback callback);
    void updateSwitchWithText(boolean password, String roomId, String text, RoomSwitchCallback callback);
    void updateSwitch(boolean password, String roomId, RoomSwitchCallback callback);
}
