package com.simple.tok.request.clan;

import com.simple.tok.bean.ClanInfo;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.ClanListListener;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.utils.GsonUtils;

import java.util.Map;

/**
 * The clans of user_id: "data" is the clan the user has joined (no _id when none), with the
 * official clans and the followed clans under official_clan and following_clan. Sent on
 * construction.
 */
public class ClanSpecialRequest {

    public ClanSpecialRequest(Map<String, String> params, final ClanListListener listener) {
        RetrofitClient.getInstance().get(ApiUrls.CLAN_MINE_URL, params, new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) {
                ClanInfo current = GsonUtils.fromJsonNode(response, ClanInfo.class, "data");
                if (listener != null) {
                    if (current == null) {
                        listener.onError(response);
                    } else {
                        listener.onClanLoaded(code, current, current.getOfficial_clan(), current.getFollowing_clan());
                    }
                }
            }

            @Override
            public void onError(String code, String msg, String response) {
                if (listener != null) {
                    listener.onError(msg);
                }
            }
        });
    }
}
