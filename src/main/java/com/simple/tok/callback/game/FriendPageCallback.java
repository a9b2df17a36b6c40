package com.simple.tok.callback.game;

import com.simple.tok.bean.Friend;

import java.util.List;

/**
 * The page and the total arrive as ints together with that page's friends.
 */
public interface FriendPageCallback {
    void onFriendPage(int page, int total, List<Friend> friendList);
    void onFriendAction(String friendID, String nick);
}
