/*
 * Sends a GET to the MY_VERIFY_ZHIMA_URL endpoint when constructed, passing the caller's
 * parameters and callback.
 */
package com.simple.tok.api.profile;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class FetchProfileHistory {

    public FetchProfileHistory(Map<String, String> paramMap, ResponseCallback callback) {
        RetrofitClient.getInstance().requestGet(ApiUrls.MY_VERIFY_ZHIMA_URL, paramMap, callback);
    }
}
