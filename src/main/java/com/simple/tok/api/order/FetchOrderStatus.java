/*
 * Sends a GET to the MENTOR_URL_ALT endpoint as soon as it is constructed, passing the caller's
 * parameters and callback.
 */
package com.simple.tok.api.order;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class FetchOrderStatus {

    public FetchOrderStatus(Map<String, String> paramMap, ResponseCallback callback) {
        RetrofitClient.getInstance().requestGet(ApiUrls.MENTOR_URL_ALT, paramMap, callback);
    }
}
