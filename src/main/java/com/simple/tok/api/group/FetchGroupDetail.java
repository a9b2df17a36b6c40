/*
 * Sends a GET to the group call text URL when constructed, with null parameters, reporting to the
 * callback.
 */
package com.simple.tok.api.group;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

public class FetchGroupDetail {

    public FetchGroupDetail(ResponseCallback callback) {
        RetrofitClient.getInstance().requestGet(ApiUrls.GROUP_CALL_TEXT_URL, null, callback);
    }
}
