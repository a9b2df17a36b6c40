/*
 * Links the app's friend features to the server's FriendService and to the Facebook Graph API.
 * List reads call getFriends with a type word and a page: "list" for friends, "to_me" for incoming
 * requests, "from_me" for sent ones. Each maps the data node to a Friend whose list goes to a
 * FriendPageCallback together with the page number. Facebook friends come from a Graph me-request
 * for the friends field. A separate server lookup finds which given Facebook IDs match app users,
 * and removeExistingFriends filters those matches before they are delivered.
 */
package com.simple.tok.model.impl;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.simple.tok.bean.FacebookFriend;
import com.simple.tok.bean.Friend;
import com.simple.tok.callback.game.FriendActionCallback;
import com.simple.tok.callback.game.FriendListCallback;
import com.simple.tok.callback.game.FriendPageCallback;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.callback2.FacebookCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.service.FriendService;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every friend action goes through sendFriendAnyRequest with an action word. On success that word
 * is passed back with the row position, so one callback can handle all actions. Any failure
 * arrives as onFriendActionFailed with the error message, whichever action was tried.
 */
public class FriendModel implements FacebookCallback {

    private final String TAG = "FriendModel";

    /**
     * Built once per model from the shared Retrofit client; every friend request from this
     * instance goes through it.
     */
    private FriendService friendService = RetrofitClient.getInstance().getRetrofit().create(FriendService.class);

    /**
     * Filters the list in place through its iterator, which lets elements be removed during the
     * loop without a ConcurrentModificationException. Each Friend must have a non-null _id,
     * because equals is called on it. The comparison value is the static InfoDetail._id.
     */
    private void removeExistingFriends(List<Friend> Friend) {
        Iterator<Friend> iterator = Friend.iterator();
        while (iterator.hasNext()) {
            Friend data = iterator.next();
            //已经是好友或是自己则从列表移除
            if (data.isIs_friend() || data.get_id().equals(InfoDetail._id)) {
                iterator.remove();
            }
        }
    }

    /**
     * An error here is reported through onFriendActionFailed, like every other action failure in this
     * class.
     */
    @Override
    public void refuseFriendRequest(final int position, String id, final FriendActionCallback callback) {
        friendService.sendFriendAnyRequest(id, "refuse").enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {
                if (callback != null)
                    callback.onFriendActionFailed(errorMsg);
            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                if (callback != null)
                    callback.onFriendChanged("refuse", position);
            }
        });
    }

    /**
     * Sends the "blacklist" action word. Position comes back unchanged with that word on success.
     */
    @Override
    public void addToBlacklist(final int position, String id, final FriendActionCallback callback) {
        friendService.sendFriendAnyRequest(id, "blacklist").enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {
                if (callback != null)
                    callback.onFriendActionFailed(errorMsg);
            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                if (callback != null)
                    callback.onFriendChanged("blacklist", position);
            }
        });
    }

    @Override
    public void deleteFriendRequest(final int position, String id, final FriendActionCallback callback) {
        friendService.sendFriendAnyRequest(id, "request_delete").enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {
                if (callback != null)
                    callback.onFriendActionFailed(errorMsg);
            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                if (callback != null)
                    callback.onFriendChanged("request_delete", position);
            }
        });
    }

    /**
     * All Facebook IDs to look up are passed in one string, faceBookIDs, and the service receives
     * it as is.
     */
    @Override
    public void getFacebookFriendsOnApp(String faceBookIDs, final FriendListCallback callback) {
        friendService.getFacebookFriendByApp(faceBookIDs).enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {
                if (callback != null)
                    callback.onFriendError(errorMsg);
            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                LogUtils.log(TAG, "getFacebookFriendByApp=" + json);
                String[] nodes = {"data"};
                Friend friendByFacebook = GsonUtils.fromJsonNode(json, Friend.class, nodes);
                // The filter runs only on a non-empty list. The callback still gets getList's
                // result afterwards, which may be null, or empty if every entry was filtered out.
                if (friendByFacebook.getList() != null && friendByFacebook.getList().size() > 0) {
                    removeExistingFriends(friendByFacebook.getList());
                }
                if (callback != null)
                    callback.onFriendList(friendByFacebook.getList());
            }
        });
    }

    /**
     * The "from_me" type word selects this list. Failure passes both the error code and the
     * message to onFriendPageFailed.
     */
    @Override
    public void getAddFriendRequests(int page, final FriendPageCallback callback) {
        friendService.getFriends(page, "from_me").enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {
                if (callback != null)
                    callback.onFriendPageFailed(error, errorMsg);
            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                LogUtils.log(TAG, "getAddFriendRequest=" + json);
            }
        });
    }

    @Override
    public void getMyFriends(final int page, final FriendPageCallback callback) {
        friendService.getFriends(page, "list").enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {
                if (callback != null)
                    callback.onFriendPageFailed(error, errorMsg);
            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                LogUtils.log(TAG, "getMyFriends=" + json);
                String[] nodes = {"data"};
                Friend friend = GsonUtils.fromJsonNode(json, Friend.class, nodes);
                // -1 fills the count argument here. getFriendRequests passes the page's size in
                // that slot instead.
                if (callback != null)
                    callback.onFriendPage(page, -1, friend.getList());
            }
        });
    }

    /**
     * The action word is "delete", which is distinct from deleteFriendRequest's "request_delete",
     * so the two methods reach different server actions.
     */
    @Override
    public void deleteFriend(final int position, String id, final FriendActionCallback callback) {
        friendService.sendFriendAnyRequest(id, "delete").enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {
                if (callback != null)
                    callback.onFriendActionFailed(errorMsg);
            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                if (callback != null)
                    callback.onFriendChanged("delete", position);
            }
        });
    }

    /**
     * Sends the "request" action word for the given user ID. Position comes back with that word on
     * success.
     */
    @Override
    public void sendFriendRequest(final int position, String id, final FriendActionCallback callback) {
        friendService.sendFriendAnyRequest(id, "request").enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {
                if (callback != null)
                    callback.onFriendActionFailed(errorMsg);
            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                if (callback != null)
                    callback.onFriendChanged("request", position);
            }
        });
    }

    @Override
    public void getFriendRequests(final int page, final FriendPageCallback callback) {
        friendService.getFriends(page, "to_me").enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {
                if (callback != null)
                    callback.onFriendPageFailed(error, errorMsg);
            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                LogUtils.log(TAG, "getFriendRequest=" + json);
                String[] nodes = {"data"};
                Friend friend = GsonUtils.fromJsonNode(json, Friend.class, nodes);
                if (callback != null) {
                    // countNew is simply the size of the returned page, or 0 when the list is
                    // null. For example, a page of 7 entries gives onFriendPage(page, 7, list).
                    int countNew = 0;
                    if (friend.getList() != null)
                        countNew = friend.getList().size();
                    callback.onFriendPage(page, countNew, friend.getList());
                }
            }
        });
    }

    @Override
    public void getFacebookFriends(AccessToken accessToken, final FriendListCallback callback) {
        // newMeRequest queries the token's own user. The fields parameter set below asks only for
        // the friends edge, limited to 10 entries, so each call yields at most 10 friends.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                LogUtils.log(TAG, "getFacebookFriend=" + object);
                List<FacebookFriend> datas = new ArrayList<>();
                // A null object goes to onFriendList with an empty list, while a parsed reply goes
                // to onFacebookFriendList. The two outcomes use different callback methods.
                if (object == null) {
                    if (callback != null)
                        callback.onFriendList(new ArrayList<>());
                } else {
                    String[] nodes = {"friends"};
                    // fromJsonObjectNode maps the object's friends node. If that node or its data
                    // array is missing, datas keeps its empty list, so onFacebookFriendList is
                    // never given null.
                    FacebookFriend friends = GsonUtils.fromJsonObjectNode(object, FacebookFriend.class, nodes);
                    if (friends != null && friends.getData() != null) {
                        datas = friends.getData();
                    }
                    if (callback != null)
                        callback.onFacebookFriendList(datas);
                }
            }
        });
        // Parameters are attached after the request is built and before it is sent, so they apply
        // to this call.
        Bundle parameters = new Bundle();
        parameters.putString("fields", "friends.limit(10)");
        request.setParameters(parameters);
        request.i();
    }


    /**
     * An error here is reported through onFriendActionFailed. On success, "accept" and position go back
     * to onFriendChanged.
     */
    @Override
    public void acceptFriendRequest(final int position, String id, final FriendActionCallback callback) {
        friendService.sendFriendAnyRequest(id, "accept").enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {
                if (callback != null)
                    callback.onFriendActionFailed(errorMsg);
            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                if (callback != null)
                    callback.onFriendChanged("accept", position);
            }
        });
    }
}
