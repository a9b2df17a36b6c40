/*
 * Issues a GET to PASSWORD_RESET_SMS_URL with the caller's parameters on construction, and the
 * callback receives the response.
 */
package com.simple.tok.request.user;

import java.util.Map;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

/**
 * 请求 PASSWORD_RESET_SMS_URL 接口
 */
public class QueryParamsRequest {
    public QueryParamsRequest(Map<String, String> paramsMap, ResponseCallback retrofitCallback) {
        RetrofitClient.getInstance().doGet(ApiUrls.PASSWORD_RESET_SMS_URL, paramsMap, retrofitCallback);
    }

}
