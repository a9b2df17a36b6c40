/*
 * Creating an instance posts paramsMap to ApiUrls.BIND_MOBILE_SMS_URL through the RetrofitClient
 * singleton, and the result is reported to the supplied retrofitCallback.
 */
package com.simple.tok.request.mobile;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class BindMobileSmsRequest {
    public BindMobileSmsRequest(Map<String, String> paramsMap, ResponseCallback retrofitCallback) {
        RetrofitClient.getInstance().post(ApiUrls.BIND_MOBILE_SMS_URL, paramsMap, retrofitCallback);
    }
}
