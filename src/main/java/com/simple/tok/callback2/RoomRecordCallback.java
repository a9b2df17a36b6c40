/*
 * Declares room join and exit records that take no callback, so the caller gets no result.
 */
package com.simple.tok.callback2;

public interface RoomRecordCallback {

    void recordJoinRoom(String roomId);

    void recordExitRoom(String chatId);
}
