/*
 * Sends the given parameters as a GET to RY_RECORD_URL as soon as it is constructed, passing the
 * response to the caller's callback.
 */
package com.simple.tok.network;

import java.util.Map;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

/**
 * 提交参数到 RY_RECORD_URL 接口
 */
public class GetParamsRequest {
    public GetParamsRequest(Map<String, String>paramsMap, ResponseCallback retrofitCallback){
        RetrofitClient.getInstance().doGet(ApiUrls.RY_RECORD_URL, paramsMap, retrofitCallback);
    }
}
