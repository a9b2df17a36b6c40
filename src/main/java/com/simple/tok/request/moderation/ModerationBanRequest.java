package com.simple.tok.request.moderation;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * Changes a mic seat of chatroom_id: takes user_id up or down, opens or locks the seat at index.
 * Sent on construction.
 */
public class ModerationBanRequest {

    public ModerationBanRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().post(ApiUrls.CHATROOM_MIC_CHANGE_URL, params, callback);
    }
}
