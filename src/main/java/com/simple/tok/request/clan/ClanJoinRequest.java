package com.simple.tok.request.clan;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * Checks whether user_id may create a clan; an error carries the reason. Sent on construction.
 */
public class ClanJoinRequest {

    public ClanJoinRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().get(ApiUrls.CLAN_CREATE_CHECK_URL, params, callback);
    }
}
