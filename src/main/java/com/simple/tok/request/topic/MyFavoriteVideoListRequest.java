/*
 * Instantiating this class sends a GET with paramsMap to ApiUrls.MY_FAVORITE_VIDEO_LIST_URL via
 * RetrofitClient, and the outcome is delivered to the retrofitCallback passed in.
 */
package com.simple.tok.request.topic;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class MyFavoriteVideoListRequest {
    public MyFavoriteVideoListRequest(Map<String, String> paramsMap, ResponseCallback retrofitCallback) {
        RetrofitClient.getInstance().get(ApiUrls.MY_FAVORITE_VIDEO_LIST_URL, paramsMap, retrofitCallback);
    }
}
