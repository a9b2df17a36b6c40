/*
 * Instantiating this class issues a GET to ApiUrls.USER_TOPIC_VIDEO_LIST_URL with paramsMap via
 * the shared RetrofitClient, and the result is reported through retrofitCallback.
 */
package com.simple.tok.request.user;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class UserTopicVideoListRequest {
    public UserTopicVideoListRequest(Map<String, String> paramsMap, ResponseCallback retrofitCallback) {
        RetrofitClient.getInstance().get(ApiUrls.USER_TOPIC_VIDEO_LIST_URL, paramsMap, retrofitCallback);
    }
}
