/*
 * Sends a POST to the cover update URL as soon as it is constructed, passing the caller's
 * parameters and callback.
 */
package com.simple.tok.api.profile;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class FetchProfileBadges {

    public FetchProfileBadges(Map<String, String> paramMap, ResponseCallback callback) {
        RetrofitClient.getInstance().requestPost(ApiUrls.MY_COVER_UPDATE_URL, paramMap, callback);
    }
}
