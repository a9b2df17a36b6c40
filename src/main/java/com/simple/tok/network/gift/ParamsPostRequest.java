package com.simple.tok.network.gift;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * Function: 特殊礼物 发送
 */
public class ParamsPostRequest {


    /**
     * Sends the special-gift POST on construction. Every gift detail has to be in params.
     */
    public ParamsPostRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().post(ApiUrls.GIFT_SPECIAL_URL,  params,callback);
    }

}
