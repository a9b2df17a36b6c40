/*
 * Sends a POST to the MENTOR_URL endpoint as soon as it is constructed, passing the caller's
 * parameters and callback.
 */
package com.simple.tok.api.order;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class FetchOrderHistory {

    public FetchOrderHistory(Map<String, String> paramMap, ResponseCallback callback) {
        RetrofitClient.getInstance().requestPost(ApiUrls.MENTOR_URL, paramMap, callback);
    }
}
