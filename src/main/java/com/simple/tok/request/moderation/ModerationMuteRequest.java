package com.simple.tok.request.moderation;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * Asks whether userId is muted in chatroomId. Sent on construction.
 */
public class ModerationMuteRequest {

    public ModerationMuteRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().get(ApiUrls.CHATROOM_MUTE_STATUS_URL, params, callback);
    }
}
