/*
 * Sends a GET to the info detail URL as soon as it is constructed, with null parameters, reporting
 * to the callback.
 */
package com.simple.tok.api.profile;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

public class FetchProfileBanner {

    public FetchProfileBanner(ResponseCallback callback) {
        RetrofitClient.getInstance().requestGet(ApiUrls.MY_INFO_DETAIL_URL, null, callback);
    }
}
