package com.simple.tok.request.clan;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * The countries that have clans, named in lang. Sent on construction.
 */
public class ClanApplyRequest {

    public ClanApplyRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().get(ApiUrls.COUNTRY_LIST_URL, params, callback);
    }
}
