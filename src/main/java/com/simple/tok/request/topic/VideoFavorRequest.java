/*
 * Creating this object posts paramsMap to ApiUrls.VIDEO_FAVOR_URL via RetrofitClient; each
 * construction sends one request, and its result goes to retrofitCallback.
 */
package com.simple.tok.request.topic;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class VideoFavorRequest {
    public VideoFavorRequest(Map<String, String> paramsMap, ResponseCallback retrofitCallback) {
        RetrofitClient.getInstance().post(ApiUrls.VIDEO_FAVOR_URL, paramsMap, retrofitCallback);
    }
}
