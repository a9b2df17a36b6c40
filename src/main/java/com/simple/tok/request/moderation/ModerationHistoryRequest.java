package com.simple.tok.request.moderation;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * The effect images of one type (for example magic_success), newer than last_update. Sent on
 * construction.
 */
public class ModerationHistoryRequest {

    public ModerationHistoryRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().get(ApiUrls.EFFECT_IMAGES_URL, params, callback);
    }
}
