package com.simple.tok.request.moderation;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * Mutes userId in chatroomId for minute minutes. Sent on construction.
 */
public class ModerationUnmuteRequest {

    public ModerationUnmuteRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().post(ApiUrls.CHATROOM_MUTE_URL, params, callback);
    }
}
