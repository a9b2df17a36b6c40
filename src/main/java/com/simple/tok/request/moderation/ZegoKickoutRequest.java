package com.simple.tok.request.moderation;

import android.text.TextUtils;

import com.simple.tok.callback.misc.StringListCallback;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.utils.LogUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports the users of chatroomId whose live streams run without a place in the room; kick is the
 * server's Zego kick switch, telling it whether to cut those streams. On success the callback gets
 * the room id and the users, so the room can take them off the mic. Sent on construction.
 */
public class ZegoKickoutRequest {

    public ZegoKickoutRequest(boolean kick, String chatroomId, String userId, StringListCallback callback) {
        this(kick, chatroomId, Collections.singletonList(userId), callback);
    }

    public ZegoKickoutRequest(boolean kick, final String chatroomId, final List<String> userIds,
                              final StringListCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("chatroom_id", chatroomId);
        params.put("user_ids", TextUtils.join(",", userIds));
        params.put("kick", String.valueOf(kick));
        RetrofitClient.getInstance().post(ApiUrls.ZEGO_KICKOUT_URL, params, new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) {
                if (callback != null) {
                    callback.onStringList(chatroomId, userIds);
                }
            }

            @Override
            public void onError(String code, String msg, String response) {
                LogUtils.log("ZegoKickoutRequest", code + " " + msg);
            }
        });
    }
}
