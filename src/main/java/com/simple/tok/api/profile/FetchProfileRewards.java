/*
 * Sends a GET to the notice URL when constructed, with null parameters, reporting to the callback.
 */
package com.simple.tok.api.profile;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

public class FetchProfileRewards {

    public FetchProfileRewards(ResponseCallback callback) {
        RetrofitClient.getInstance().requestGet(ApiUrls.MY_NOTICE_URL, null, callback);
    }
}
