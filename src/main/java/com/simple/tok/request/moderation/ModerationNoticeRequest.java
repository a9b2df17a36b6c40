package com.simple.tok.request.moderation;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * The state of every mic seat of chatroom_id. Sent on construction.
 */
public class ModerationNoticeRequest {

    public ModerationNoticeRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().get(ApiUrls.CHATROOM_MIC_STATUS_URL, params, callback);
    }
}
