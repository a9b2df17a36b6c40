/*
 * Declares friend operations: paging friends and recommendations, fetching a user's list, and
 * syncing friends from a Facebook AccessToken. Six methods change a relation: add, accept, reject,
 * remove, block and unblock. All six share one shape, an int status plus a user name, and report
 * through FriendActionCallback.
 */
package com.simple.tok.callback2;

import com.facebook.AccessToken;
import com.simple.tok.callback.game.FriendActionCallback;
import com.simple.tok.callback.game.FriendListCallback;
import com.simple.tok.callback.game.FriendPageCallback;

public interface FriendCallback {

    void rejectFriend(int status, String uname, FriendActionCallback friendActionCallback);

    void removeFriend(int status, String uname, FriendActionCallback friendActionCallback);

    void getFriendList(String uname, FriendListCallback friendListCallback);

    /**
     * Paged calls here take only an int limit, with no page or offset argument.
     */
    void getFriendPageByStatus(int limit, FriendPageCallback friendPageCallback);

    void addFriend(int status, String uname, FriendActionCallback friendActionCallback);

    void getRecommendPage(int limit, FriendPageCallback friendPageCallback);

    void acceptFriend(int status, String uname, FriendActionCallback friendActionCallback);

    void getFriendPage(int limit, FriendPageCallback friendPageCallback);

    void syncFacebookFriends(AccessToken token, FriendListCallback friendListCallback);

    void blockFriend(int status, String uname, FriendActionCallback friendActionCallback);

    void unblockFriend(int status, String uname, FriendActionCallback friendActionCallback);
}
