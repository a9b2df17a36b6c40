package com.simple.tok.api.profile;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class FetchProfileTags {

    /**
     * Constructing this object sends a POST to ApiUrls.FEED_DELETE_URL; the reply reaches
     * callback.
     */
    public FetchProfileTags(Map<String, String> paramMap, ResponseCallback callback) {
        RetrofitClient.getInstance().requestPost(ApiUrls.FEED_DELETE_URL, paramMap, callback);
    }
}
