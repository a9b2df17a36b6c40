package com.simple.tok.network.report;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

public class UnlockUserRequest {
    /**
     * Sends the POST on construction. The target user has to be identified inside params.
     */
    public UnlockUserRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().post(ApiUrls.UNLOCK_USER_URL, params, callback);
    }
}
