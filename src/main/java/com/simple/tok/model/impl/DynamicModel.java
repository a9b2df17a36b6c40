/*
 * Sends feed-post requests (delete, like, shield, publish, comment, page load) through one
 * DynamicService and reports each reply to a callback the caller supplies. Every method enqueues
 * one asynchronous call. Context such as a list position or page number is never sent to the
 * server. It is captured in the anonymous ResponseCallback and handed back with the result, so the
 * caller can update the right row or page when the reply arrives. Every callback use is guarded,
 * so a null callback still sends the request but gets no notification. Replies are read either
 * with JSONObject or by GsonUtils mapping the "data" node to a bean.
 */
package com.simple.tok.model.impl;

import com.simple.tok.bean.Dynamic;
import com.simple.tok.bean.DynamicComment;
import com.simple.tok.dynamic.DynamicCallback;
import com.simple.tok.dynamic.DynamicCommentCallback;
import com.simple.tok.dynamic.DynamicDeleteCallback;
import com.simple.tok.dynamic.DynamicListCallback;
import com.simple.tok.dynamic.DynamicPostCallback;
import com.simple.tok.dynamic.DynamicRefreshCallback;
import com.simple.tok.callback2.CommentCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.service.DynamicService;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;

import okhttp3.MultipartBody;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicModel implements CommentCallback {

    /**
     * The proxy is created once, when the model is constructed, and every request from this
     * instance goes through it.
     */
    private DynamicService dynamicService = RetrofitClient.getInstance().getRetrofit().create(DynamicService.class);

    /**
     * Only dynamicID goes to the server. Position is returned unchanged through onDynamicDeleted.
     * On failure the readable errorMsg, not the error code, goes to onDynamicError.
     */
    @Override
    public void deleteDynamic(String dynamicID, int position, final DynamicCallback callback) {
        dynamicService.deleteDynamic(dynamicID).enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {
                if (callback != null)
                    callback.onDynamicError(errorMsg);
            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                LogUtils.log("DynamicModel", "deleteDynamic:" + json);
                if (callback != null)
                    callback.onDynamicDeleted(position);
            }
        });
    }

    /**
     * comment must be non-null, because its ID is read before the request is built. On success the
     * same DynamicComment object and its position go back to onCommentDeleted.
     */
    @Override
    public void deleteDynamicComment(final DynamicComment comment, final int position, final DynamicCommentCallback callback) {
        dynamicService.deleteDynamicComment(comment.getCommentID()).enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {

            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                LogUtils.log("DynamicModel", "deleteDynamicComment:" + json);
                if (callback != null) callback.onCommentDeleted(position, comment);
            }
        });
    }

    @Override
    public void likeDynamic(String dynamicID, final boolean follow, final int position, final DynamicPostCallback callback) {
        // The boolean is sent as an int flag, 1 for true and 0 for false. The original boolean and
        // position go back to onDynamicLiked, so the caller learns which state was applied to
        // which row.
        LogUtils.log("DynamicModel", "like:" + (follow ? 1 : 0));
        dynamicService.likeDynamic(dynamicID, follow ? 1 : 0).enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {
                if (callback != null) callback.onLikeFailed(errorMsg);
            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                LogUtils.log("DynamicModel", "likeDynamic:" + json);
                if (callback != null) callback.onDynamicLiked(follow, position);
            }
        });
    }

    /**
     * On success this reports through the delete callback type, with onDeleteSuccess getting the
     * position. Failure passes errorMsg to onDeleteFailed.
     */
    @Override
    public void shieldDynamic(String dynamicID, final int position, final DynamicDeleteCallback callback) {
        dynamicService.shieldDynamic(dynamicID).enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {
                if (callback != null) callback.onDeleteFailed(errorMsg);
            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                LogUtils.log("DynamicModel", "deleteDynamicComment:" + json);
                if (callback != null) callback.onDeleteSuccess(position);
            }
        });
    }

    @Override
    public void publishDynamic(List<MultipartBody.Part> resource, final DynamicRefreshCallback callback) {
        dynamicService.publishDynamic(resource).enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {
                LogUtils.log("DynamicModel", "publishDynamic:" + errorMsg);
                if (callback != null) callback.onPublishFailed(errorMsg);
            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                LogUtils.log("DynamicModel", "publishDynamic:" + json);
                // The response must contain a data object. Its msg field is read with optString,
                // which yields an empty string when msg is absent, and that string goes to
                // onPublished.
                String msg = new JSONObject(json).optJSONObject("data").optString("msg");
                if (callback != null) callback.onPublished(msg);
            }
        });
    }

    @Override
    public void publishDynamicComment(String dynamicID, String content, final int position, final DynamicCommentCallback callback) {
        dynamicService.publishDynamicComment(dynamicID, content).enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {
                LogUtils.log("DynamicModel", "publishDynamicComment:" + errorMsg);
                if (callback != null) callback.onCommentFailed(position, errorMsg);
            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                LogUtils.log("DynamicModel", "publishDynamicComment:" + json);
                // The path {"data"} tells GsonUtils which node to map, so only the comment object
                // returned by the server is turned into a DynamicComment and passed on with
                // position.
                String[] nodes = {"data"};
                DynamicComment dycomment = GsonUtils.fromJsonNode(json, DynamicComment.class, nodes);
                LogUtils.log("DynamicModel", "publishDynamicComment:" + dycomment.toString());
                if (callback != null) callback.onCommentSent(position, dycomment);
            }
        });
    }

    @Override
    public void getDynamicList(final int page, final DynamicListCallback callback) {

        dynamicService.getDynamicList(page).enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {
                LogUtils.log("DynamicModel", "getDynamicList:" + errorMsg);
                // Only the page number is reported on failure, so the caller knows which page
                // request failed.
                if (callback != null) callback.onDynamicListFailed(page);
            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                LogUtils.log("DynamicModel", "getDynamicList:" + json);
                String[] nodes = {"data"};
                Dynamic dy = GsonUtils.fromJsonNode(json, Dynamic.class, nodes);
                if (callback != null) {
                    // If the data node cannot be mapped, an empty Dynamic stands in. The callback
                    // then still fires for this page, with whatever getList returns on a new
                    // Dynamic.
                    if (dy == null) {
                        dy = new Dynamic();
                    }
                    callback.onDynamicList(page, dy.getList());
                }
            }
        });
    }
}
