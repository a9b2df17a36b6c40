/*
 * Posts the caller's parameters to CLAN_SEARCH_URL on construction and passes the response to the
 * given callback.
 */
package com.simple.tok.request.user;

import java.util.Map;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

/**
 * 提交参数到 CLAN_SEARCH_URL 接口
 */
public class SubmitParamsRequest {
    public SubmitParamsRequest(Map<String, String> paramsMap, ResponseCallback retrofitCallback) {
        RetrofitClient.getInstance().doPost(ApiUrls.CLAN_SEARCH_URL, paramsMap, retrofitCallback);
    }

}
