/*
 * Building an instance posts paramsMap to ApiUrls.MY_TOPIC_VIDEO_DELETE_URL through
 * RetrofitClient; because the call fires in the constructor, each new instance sends one more
 * request.
 */
package com.simple.tok.request.topic;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class MyTopicVideoDeleteRequest {
    public MyTopicVideoDeleteRequest(Map<String, String> paramsMap, ResponseCallback retrofitCallback) {
        RetrofitClient.getInstance().post(ApiUrls.MY_TOPIC_VIDEO_DELETE_URL, paramsMap, retrofitCallback);
    }
}
