/*
 * Sends a GET to the agent recharge list URL as soon as it is constructed, passing the caller's
 * parameters and callback.
 */
package com.simple.tok.api.extra;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class FetchWalletBalance {

    public FetchWalletBalance(Map<String, String> paramMap, ResponseCallback callback) {
        RetrofitClient.getInstance().requestGet(ApiUrls.AGENT_RECHARGE_LIST_URL, paramMap, callback);
    }
}
