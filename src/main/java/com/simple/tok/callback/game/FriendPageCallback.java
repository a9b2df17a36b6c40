package com.simple.tok.callback.game;

import com.simple.tok.bean.Friend;

import java.util.List;

/**
 * The page and the count arrive as ints together with that page's friends.
 */
public interface FriendPageCallback {
    void onFriendPage(int page, int count, List<Friend> friendList);
    void onFriendPageFailed(String code, String message);
}
