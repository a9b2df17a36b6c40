/*
 * Creating this object sends a GET with paramsMap to ApiUrls.HOT_TOPIC_LIST_URL through the
 * RetrofitClient singleton, and the result is passed to retrofitCallback.
 */
package com.simple.tok.request.topic;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class HotTopicListRequest {
    public HotTopicListRequest(Map<String, String> paramsMap, ResponseCallback retrofitCallback) {
        RetrofitClient.getInstance().get(ApiUrls.HOT_TOPIC_LIST_URL, paramsMap, retrofitCallback);
    }
}
