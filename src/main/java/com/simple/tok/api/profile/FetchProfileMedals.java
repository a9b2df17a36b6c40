/*
 * Sends a POST to the blacklist batch remove URL when constructed, passing the caller's parameters
 * and callback.
 */
package com.simple.tok.api.profile;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class FetchProfileMedals {

    public FetchProfileMedals(Map<String, String> paramMap, ResponseCallback callback) {
        RetrofitClient.getInstance().requestPost(ApiUrls.BLACKLIST_REMOVE_BATCH_URL, paramMap, callback);
    }
}
