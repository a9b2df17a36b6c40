/*
 * Building an instance issues a GET to ApiUrls.TOPIC_VIDEO_LIST_URL with paramsMap through the
 * shared RetrofitClient, and the outcome goes to retrofitCallback.
 */
package com.simple.tok.request.topic;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class TopicVideoListRequest {
    public TopicVideoListRequest(Map<String, String> paramsMap, ResponseCallback retrofitCallback) {
        RetrofitClient.getInstance().get(ApiUrls.TOPIC_VIDEO_LIST_URL, paramsMap, retrofitCallback);
    }
}
