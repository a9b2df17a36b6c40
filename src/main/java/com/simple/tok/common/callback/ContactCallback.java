package com.simple.tok.common.callback;

import com.simple.tok.bean.ContactFriend;
import com.simple.tok.listener.OnItemChildClickListener;

import java.util.List;

/**
 * The contact-friends screen: friends found for the phone book, a friend request that went
 * through, a failed request, and taps on the list rows.
 */
public interface ContactCallback extends OnItemChildClickListener {

    void onFriendsLoaded(int type, List<ContactFriend> friends);

    void onAddFriendSuccess(String message, int position);

    void onError(String message);
}
