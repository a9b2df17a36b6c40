package com.simple.tok.api.profile;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class FetchProfileTitles {

    /**
     * Constructing this object sends a POST to ApiUrls.BILL_WITHDRAW_URL; the reply reaches
     * callback.
     */
    public FetchProfileTitles(Map<String, String> paramMap, ResponseCallback callback) {
        RetrofitClient.getInstance().requestPost(ApiUrls.BILL_WITHDRAW_URL, paramMap, callback);
    }
}
