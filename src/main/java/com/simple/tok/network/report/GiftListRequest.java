package com.simple.tok.network.report;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * Function:  礼物榜单
 */
public class GiftListRequest {

    /**
     * Creating an instance fires the GET at once. params selects the leaderboard page, and the result
     * goes to callback.
     */
    public GiftListRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().get(ApiUrls.GIFT_LIST_URL,  params,callback);
    }
}
