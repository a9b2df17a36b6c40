/*
 * Creating this object issues a GET to ApiUrls.NEWEST_VIDEO_LIST_URL with paramsMap through the
 * shared RetrofitClient, and the reply is handed to retrofitCallback.
 */
package com.simple.tok.request.topic;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class NewestVideoListRequest {
    public NewestVideoListRequest(Map<String, String> paramsMap, ResponseCallback retrofitCallback) {
        RetrofitClient.getInstance().get(ApiUrls.NEWEST_VIDEO_LIST_URL, paramsMap, retrofitCallback);
    }
}
