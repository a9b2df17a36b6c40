/*
 * GETs an inline path, version query included, instead of an ApiUrls constant, and passes params
 * and callback straight to the client.
 */
package com.simple.tok.network.report;

import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * Function:  邀请详情接口
 */
public class ClanInviteDetailRequest {
    public ClanInviteDetailRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().get("clan/invite.detail?_v=1.0.2", params, callback);
    }
}
