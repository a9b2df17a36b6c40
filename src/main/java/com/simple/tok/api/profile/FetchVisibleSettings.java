/*
 * Sends a POST to a fixed literal visibility path as soon as it is constructed, passing the
 * caller's parameters and callback.
 */
package com.simple.tok.api.profile;

import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class FetchVisibleSettings {

    public FetchVisibleSettings(Map<String, String> paramMap, ResponseCallback callback) {
        RetrofitClient.getInstance().requestPost("api/my.visible?_v=1.0.2", paramMap, callback);
    }
}
