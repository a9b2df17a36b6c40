/*
 * Listener for room locks: a lock list with a who string, old and new passwords after setting, or
 * a failure.
 */
package com.simple.tok.callback.room;

import com.simple.tok.bean.RoomLock;

import java.util.List;

public interface RoomLockCallback {
    void onLockList(String who, List<RoomLock> locks);
    void onLockSet(String oldPass, String newPass);
    void onLockFailed(String appId, String pass);
}
