/*
 * Sends a GET to the blacklist URL when constructed, with null parameters, reporting to the
 * callback.
 */
package com.simple.tok.api.profile;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

public class FetchProfileCoins {

    public FetchProfileCoins(ResponseCallback callback) {
        RetrofitClient.getInstance().requestGet(ApiUrls.BLACKLIST_URL, null, callback);
    }
}
