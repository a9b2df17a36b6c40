package com.simple.tok.view;

import com.simple.tok.bean.ContactFriend;

import java.util.List;

/**
 * The contact screen as ContactPresenter reports to it: matched friends per load type, the end of
 * a failed match, an empty phone book, and the progress and outcome of a friend request.
 */
public interface ContactView {

    void onFriendsLoaded(int type, List<ContactFriend> friends);

    void onLoadFinished(String code, String errorMessage);

    void onEmptyData();

    void showProgress();

    void onAddFriendSuccess(String message, int position);

    void onError(String message);
}
