/*
 * Sends a POST to the MY_VERIFY_ZHIMA_CHECK_URL endpoint when constructed, passing the caller's
 * parameters and callback.
 */
package com.simple.tok.api.profile;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class FetchProfileSignature {

    public FetchProfileSignature(Map<String, String> paramMap, ResponseCallback callback) {
        RetrofitClient.getInstance().requestPost(ApiUrls.MY_VERIFY_ZHIMA_CHECK_URL, paramMap, callback);
    }
}
