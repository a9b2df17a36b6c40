package com.simple.tok.callback.game;

/**
 * position is an int, and onFriendActionStart gives no friend id.
 */
public interface FriendActionCallback {
    void onFriendActionFailed(String message);
    void onFriendActionStart();
    void onFriendChanged(String action, int position);
}
