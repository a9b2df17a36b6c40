package com.simple.tok.presenter;

import android.text.TextUtils;

import com.simple.tok.bean.Contact;
import com.simple.tok.bean.ContactFriend;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.service.FriendService;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.view.ContactView;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the app users among the phone book. The numbers go to the server in batches: matchContacts
 * sends the first batch and loadFriends each following one, until all are sent. Every user found
 * is kept in getFriends().
 */
public class ContactPresenter {

    private static final int BATCH_SIZE = 100;

    private final FriendService friendService = RetrofitClient.getInstance().getRetrofit().create(FriendService.class);
    private final List<ContactFriend> friends = new ArrayList<>();
    private final List<String> numbers = new ArrayList<>();
    private int sent;
    private boolean loading;

    public List<ContactFriend> getFriends() {
        return friends;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Starts a new match over the contacts' numbers and the other numbers given, each number once.
     * With no number at all the view gets onEmptyData.
     */
    public void matchContacts(int type, List<Contact> contacts, List<String> phoneNumbers, ContactView view) {
        numbers.clear();
        friends.clear();
        sent = 0;
        for (Contact contact : contacts) {
            addNumber(contact.getContactNum());
        }
        if (phoneNumbers != null) {
            for (String number : phoneNumbers) {
                addNumber(number);
            }
        }
        if (numbers.isEmpty()) {
            view.onEmptyData();
            return;
        }
        loadFriends(type, view);
    }

    /**
     * Sends the next batch of numbers. Once every batch has been sent this does nothing.
     */
    public void loadFriends(final int type, final ContactView view) {
        if (sent >= numbers.size()) {
            return;
        }
        int end = Math.min(sent + BATCH_SIZE, numbers.size());
        String phoneList = TextUtils.join(",", numbers.subList(sent, end));
        sent = end;
        loading = true;
        friendService.getContactFriendByApp(phoneList).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String json) {
                LogUtils.log("ContactPresenter", "getContactFriendByApp=" + json);
                ContactFriend result = GsonUtils.fromJsonNode(json, ContactFriend.class, "data");
                List<ContactFriend> found = result == null ? null : result.getList();
                if (found != null) {
                    friends.addAll(found);
                }
                view.onFriendsLoaded(type, found);
            }

            @Override
            public void onError(String code, String msg, String json) {
                view.onLoadFinished(code, msg);
            }
        });
    }

    /**
     * Sends a friend request to userId; position is handed back so the row can be removed.
     */
    public void addFriend(final int position, String userId, final ContactView view) {
        view.showProgress();
        friendService.sendFriendAnyRequest(userId, "request").enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String json) {
                view.onAddFriendSuccess(code, position);
            }

            @Override
            public void onError(String code, String msg, String json) {
                view.onError(msg);
            }
        });
    }

    private void addNumber(String number) {
        if (!TextUtils.isEmpty(number) && !numbers.contains(number)) {
            numbers.add(number);
        }
    }
}
