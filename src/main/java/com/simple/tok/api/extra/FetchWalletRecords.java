/*
 * Sends a GET to the WeChat check URL as soon as it is constructed, passing the caller's
 * parameters and callback.
 */
package com.simple.tok.api.extra;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class FetchWalletRecords {

    public FetchWalletRecords(Map<String, String> paramMap, ResponseCallback callback) {
        RetrofitClient.getInstance().requestGet(ApiUrls.WECHAT_CHECK_URL, paramMap, callback);
    }
}
