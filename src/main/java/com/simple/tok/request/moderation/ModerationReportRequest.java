package com.simple.tok.request.moderation;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * Checks the scene scene_id of userid before a room role is granted. Sent on construction.
 */
public class ModerationReportRequest {

    public ModerationReportRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().get(ApiUrls.SCENE_CHECK_URL, params, callback);
    }
}
