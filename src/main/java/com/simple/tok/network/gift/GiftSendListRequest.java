/*
 * Constructing it sends a GET to the sent-gift list URL with null params, and the raw response
 * goes to callback.
 */
package com.simple.tok.network.gift;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

/**
 * Function: 礼物-我的 - 我送出的礼物列表
 */
public class GiftSendListRequest {

    public GiftSendListRequest(ResponseCallback callback) {
        RetrofitClient.getInstance().get(ApiUrls.GIFT_SEND_LIST_URL, null, callback);
    }
}
