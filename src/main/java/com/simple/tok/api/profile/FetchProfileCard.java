/*
 * Sends a GET to the feed list URL as soon as it is constructed, passing the caller's parameters
 * and callback.
 */
package com.simple.tok.api.profile;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class FetchProfileCard {

    public FetchProfileCard(Map<String, String> paramMap, ResponseCallback callback) {
        RetrofitClient.getInstance().requestGet(ApiUrls.MY_FEED_LIST_URL, paramMap, callback);
    }
}
