/*
 * Sends a POST to a fixed literal system-message path when constructed, passing the caller's
 * parameters and callback.
 */
package com.simple.tok.api.profile;

import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class FetchSystemMessages {

    public FetchSystemMessages(Map<String, String> paramMap, ResponseCallback callback) {
        RetrofitClient.getInstance().requestPost("api/my.sysmsg?_v=1.0.2", paramMap, callback);
    }
}
