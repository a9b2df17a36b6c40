/*
 * Constructing it sends a GET to the received-gift list URL with no query parameters, and the raw
 * result goes to callback.
 */
package com.simple.tok.network.gift;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

/**
 * Function: 礼物-我的 - 我收到的礼物列表
 */
public class GiftReceiveListRequest {

    public GiftReceiveListRequest(ResponseCallback callback) {
        RetrofitClient.getInstance().get(ApiUrls.GIFT_RECEIVE_LIST_URL, null, callback);
    }
}
