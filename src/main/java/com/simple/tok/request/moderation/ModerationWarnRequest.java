package com.simple.tok.request.moderation;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * Lifts the mute of userId in chatroomId. Sent on construction.
 */
public class ModerationWarnRequest {

    public ModerationWarnRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().post(ApiUrls.CHATROOM_MUTE_REMOVE_URL, params, callback);
    }
}
