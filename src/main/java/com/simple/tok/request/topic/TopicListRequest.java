/*
 * Construction sends a GET with paramsMap to ApiUrls.TOPIC_LIST_URL via the RetrofitClient
 * singleton, and retrofitCallback receives the result; the object holds nothing.
 */
package com.simple.tok.request.topic;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class TopicListRequest {
    public TopicListRequest(Map<String, String> paramsMap, ResponseCallback retrofitCallback) {
        RetrofitClient.getInstance().get(ApiUrls.TOPIC_LIST_URL, paramsMap, retrofitCallback);
    }
}
