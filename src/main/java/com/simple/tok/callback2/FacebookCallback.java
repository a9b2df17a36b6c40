/*
 * Declares the friend operations a screen can start; every method returns void and reports only
 * through the callback it is given. The action methods take a row position along with the user id.
 */
package com.simple.tok.callback2;

import com.facebook.AccessToken;
import com.simple.tok.callback.game.FriendActionCallback;
import com.simple.tok.callback.game.FriendListCallback;
import com.simple.tok.callback.game.FriendPageCallback;

/**
 * Friend operations: requests, friends, blacklist and Facebook friends. Implemented by
 * FriendModel; results come back only through the passed callback.
 */
public interface FacebookCallback {
    void sendFriendRequest(int position, String id, FriendActionCallback callback);
    void acceptFriendRequest(int position, String id, FriendActionCallback callback);
    void refuseFriendRequest(int position, String id, FriendActionCallback callback);
    void deleteFriendRequest(int position, String id, FriendActionCallback callback);
    void deleteFriend(int position, String id, FriendActionCallback callback);
    void addToBlacklist(int position, String id, FriendActionCallback callback);
    /**
     * The three paged lookups take a page number and report a page through FriendPageCallback.
     */
    void getFriendRequests(int page, FriendPageCallback callback);
    void getAddFriendRequests(int page, FriendPageCallback callback);
    void getMyFriends(int page, FriendPageCallback callback);
    /**
     * Takes an AccessToken from the Facebook SDK; the next method takes the found Facebook IDs
     * packed into a single string.
     */
    void getFacebookFriends(AccessToken accessToken, FriendListCallback callback);
    void getFacebookFriendsOnApp(String faceBookIDs, FriendListCallback callback);
}
