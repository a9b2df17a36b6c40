package com.simple.tok.request.clan;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * Sets how many mic seats the room of clan_id has (num). Sent on construction.
 */
public class ClanListRequest {

    public ClanListRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().post(ApiUrls.CHATROOM_MIC_NUMBER_URL, params, callback);
    }
}
