/*
 * Fires a GET to TO_VIP_DIANXIN_URL on construction with a null parameter map, handing the
 * response to the callback.
 */
package com.simple.tok.network;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

/**
 * 不带参数请求 TO_VIP_DIANXIN_URL 接口
 */
public class NoParamRequest {
    public NoParamRequest(ResponseCallback retrofitCallback){
        RetrofitClient.getInstance().doGet(ApiUrls.TO_VIP_DIANXIN_URL, null, retrofitCallback);
    }
}
