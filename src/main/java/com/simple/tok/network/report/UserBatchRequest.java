package com.simple.tok.network.report;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

public class UserBatchRequest {
    /**
     * Creating an instance fires the GET at once. params goes straight to the client, and the result
     * comes back through callback.
     */
    public UserBatchRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().get(ApiUrls.USER_BATCH_URL, params, callback);
    }
}
