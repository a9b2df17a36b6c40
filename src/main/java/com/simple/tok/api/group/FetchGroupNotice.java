/*
 * Sends a POST to the call count URL as soon as it is constructed, passing the caller's parameters
 * and callback.
 */
package com.simple.tok.api.group;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class FetchGroupNotice {

    public FetchGroupNotice(Map<String, String> paramMap, ResponseCallback callback) {
        RetrofitClient.getInstance().requestPost(ApiUrls.CALL_COUNT_URL, paramMap, callback);
    }
}
