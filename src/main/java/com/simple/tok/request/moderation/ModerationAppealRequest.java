/*
 * Posts the caller's params map unchanged to the chatroom kick address through the shared
 * RetrofitClient and passes the reply to the given callback.
 */
package com.simple.tok.request.moderation;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * Puts user_id out of chatroom_id. Sent on construction.
 */
public class ModerationAppealRequest {

    public ModerationAppealRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().post(ApiUrls.CHATROOM_KICK_URL, params, callback);
    }
}
