/*
 * Sends a GET to the VIP award URL as soon as it is constructed, passing the caller's parameters
 * and callback.
 */
package com.simple.tok.api.profile;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class FetchProfileHonors {

    public FetchProfileHonors(Map<String, String> paramMap, ResponseCallback callback) {
        RetrofitClient.getInstance().requestGet(ApiUrls.VIP_AWARD_URL, paramMap, callback);
    }
}
