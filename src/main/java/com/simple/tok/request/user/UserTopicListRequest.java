/*
 * Construction sends a GET with paramsMap to ApiUrls.USER_TOPIC_LIST_URL through the
 * RetrofitClient singleton, and the response is handed to the supplied retrofitCallback.
 */
package com.simple.tok.request.user;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class UserTopicListRequest {
    public UserTopicListRequest(Map<String, String> paramsMap, ResponseCallback retrofitCallback) {
        RetrofitClient.getInstance().get(ApiUrls.USER_TOPIC_LIST_URL, paramsMap, retrofitCallback);
    }
}
