/*
 * Sends the caller's parameters as a GET to PASSWORD_RESET_URL when constructed, the same endpoint
 * and method that UpdateParamsRequest uses.
 */
package com.simple.tok.request.user;

import java.util.Map;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

/**
 * 请求 PASSWORD_RESET_URL 接口
 */
public class RefreshParamsRequest {
    public RefreshParamsRequest(Map<String, String> paramsMap, ResponseCallback retrofitCallback) {
        RetrofitClient.getInstance().doGet(ApiUrls.PASSWORD_RESET_URL, paramsMap, retrofitCallback);
    }

}
