/*
 * Sends a POST to the MY_AVPAY_URL endpoint as soon as it is constructed, passing the caller's
 * parameters and callback.
 */
package com.simple.tok.api.group;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class FetchGroupMembers {

    public FetchGroupMembers(Map<String, String> paramMap, ResponseCallback callback) {
        RetrofitClient.getInstance().requestPost(ApiUrls.MY_AVPAY_URL, paramMap, callback);
    }
}
