package com.simple.tok.network.report;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * Function:  创建邀请
 */
public class InviteCreateRequest {

    /**
     * Sends the POST on construction. The invite content comes only from params, and the result goes to
     * callback.
     */
    public InviteCreateRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().post(ApiUrls.INVITE_CREATE_URL, params, callback);
    }
}
