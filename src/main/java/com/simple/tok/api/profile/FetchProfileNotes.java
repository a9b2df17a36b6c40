/*
 * Sends a POST to the TO_VIP_URL endpoint as soon as it is constructed, passing the caller's
 * parameters and callback.
 */
package com.simple.tok.api.profile;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class FetchProfileNotes {

    public FetchProfileNotes(Map<String, String> paramMap, ResponseCallback callback) {
        RetrofitClient.getInstance().requestPost(ApiUrls.TO_VIP_URL, paramMap, callback);
    }
}
