/*
 * Construction issues a GET to ApiUrls.HOT_VIDEO_LIST_URL carrying paramsMap, through the shared
 * RetrofitClient, and the response goes to the supplied retrofitCallback.
 */
package com.simple.tok.request.topic;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class HotVideoListRequest {
    public HotVideoListRequest(Map<String, String> paramsMap, ResponseCallback retrofitCallback) {
        RetrofitClient.getInstance().get(ApiUrls.HOT_VIDEO_LIST_URL, paramsMap, retrofitCallback);
    }
}
