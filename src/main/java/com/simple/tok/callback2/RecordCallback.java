package com.simple.tok.callback2;

import com.simple.tok.callback.room.RoomPasswordCallback;
import com.simple.tok.callback.room.RoomSwitchCallback;

/**
 * Room password and switch operations; every method returns void and reports its outcome only
 * through the passed callback.
 */
public interface RecordCallback {
    void queryRoom(String roomId, RoomPasswordCallback callback);
    void verifyRoomPassword(String roomId, String password, RoomPasswordCallback callback);
    void checkRoomPassword(boolean lockOn, String roomId, String password, RoomSwitchCallback callback);
    void checkRoom(boolean lockOff, String roomId, RoomSwitchCallback callback);
}
