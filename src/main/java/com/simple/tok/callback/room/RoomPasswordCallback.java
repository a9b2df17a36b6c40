/*
 * Listener that reports a room's new locked state, or a failure with room id, code and message.
 */
package com.simple.tok.callback.room;

public interface RoomPasswordCallback {
    void onRoomLockFailed(String roomId, String code, String msg);
    void onRoomLockChanged(String roomId, boolean locked);
}
