/*
 * Declares locking and unlocking a room and two entry checks. The checks take an isSkip flag and
 * report through RoomSwitchCallback; lock and unlock report through RoomPasswordCallback.
 */
package com.simple.tok.callback2;

import com.simple.tok.callback.room.RoomPasswordCallback;
import com.simple.tok.callback.room.RoomSwitchCallback;

public interface RecordCallback {
    void unlockRoom(String roomId, RoomPasswordCallback callback);
    void lockRoom(String roomId, String password, RoomPasswordCallback callback);
    void checkRoomPassword(boolean isSkip, String roomId, String password, RoomSwitchCallback callback);
    void checkRoom(boolean isSkip, String roomId, RoomSwitchCallback callback);
}
