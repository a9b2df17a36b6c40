package com.simple.tok.request.batch;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * Videos of the users the current user follows, paged by the last_update cursor. Sent on
 * construction.
 */
public class AttentionVideoListRequest {

    public AttentionVideoListRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().get(ApiUrls.ATTENTION_VIDEO_LIST_URL, params, callback);
    }
}
