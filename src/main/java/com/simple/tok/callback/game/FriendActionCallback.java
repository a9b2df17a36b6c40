package com.simple.tok.callback.game;

/**
 * addTime is an int, and onFriendRemoved gives no friend id.
 */
public interface FriendActionCallback {
    void onFriendAdded(String friendID);
    void onFriendRemoved();
    void onFriendChanged(String friendID, int addTime);
}
