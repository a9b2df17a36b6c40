package com.simple.tok.request.clan;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * The clans of a country, or of user_id when no country is given, page by page. Sent on
 * construction.
 */
public class ClanSearchRequest {

    public ClanSearchRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().get(ApiUrls.CLAN_LIST_URL, params, callback);
    }
}
