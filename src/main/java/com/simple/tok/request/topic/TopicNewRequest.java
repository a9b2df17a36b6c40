/*
 * Constructing this class posts paramsMap to ApiUrls.TOPIC_NEW_URL through RetrofitClient, and the
 * reply is delivered to the retrofitCallback given by the caller.
 */
package com.simple.tok.request.topic;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class TopicNewRequest {
    public TopicNewRequest(Map<String, String> paramsMap, ResponseCallback retrofitCallback) {
        RetrofitClient.getInstance().post(ApiUrls.TOPIC_NEW_URL, paramsMap, retrofitCallback);
    }
}
