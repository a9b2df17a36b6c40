/*
 * Constructing this class at once posts paramsMap to ApiUrls.BIND_MOBILE_URL via RetrofitClient,
 * and the outcome reaches retrofitCallback; it keeps no state.
 */
package com.simple.tok.request.mobile;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class BindMobileRequest {
    public BindMobileRequest(Map<String, String> paramsMap, ResponseCallback retrofitCallback) {
        RetrofitClient.getInstance().post(ApiUrls.BIND_MOBILE_URL, paramsMap, retrofitCallback);
    }
}
