/*
 * Receives a friend-list load outcome: a Friend list, a FacebookFriend list, or an error message.
 */
package com.simple.tok.callback.game;

import com.simple.tok.bean.FacebookFriend;
import com.simple.tok.bean.Friend;

import java.util.List;

public interface FriendListCallback {
    void onFriendList(List<Friend> friendList);
    void onFacebookFriendList(List<FacebookFriend> fbFriendList);
    void onFriendError(String errorMsg);
}
