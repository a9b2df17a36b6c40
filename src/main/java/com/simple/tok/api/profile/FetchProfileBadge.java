/*
 * Sends a POST to the phone ring URL as soon as it is constructed, passing the caller's parameters
 * and callback.
 */
package com.simple.tok.api.profile;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class FetchProfileBadge {

    public FetchProfileBadge(Map<String, String> paramMap, ResponseCallback callback) {
        RetrofitClient.getInstance().requestPost(ApiUrls.MY_PHONE_RING_URL, paramMap, callback);
    }
}
