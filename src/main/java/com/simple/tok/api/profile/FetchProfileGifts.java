/*
 * Sends a GET to the bill recharge check URL as soon as it is constructed, passing the caller's
 * parameters and callback.
 */
package com.simple.tok.api.profile;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class FetchProfileGifts {

    public FetchProfileGifts(Map<String, String> paramMap, ResponseCallback callback) {
        RetrofitClient.getInstance().requestGet(ApiUrls.BILL_RECHARGE_CHECK_URL, paramMap, callback);
    }
}
