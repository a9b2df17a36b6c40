package com.simple.tok.request.clan;

import com.simple.tok.bean.ClanInfo;
import com.simple.tok.bean.Country;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.utils.GsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hot clans grouped by country, for the language in lang. Each entry of "data" is a country
 * (country, country_name, flag) with its clans; it is handed on as a map with the Country under
 * "country" and the clan list under "clans". Sent on construction.
 */
public class CountryClanRequest {

    public interface CountryClanCallback {
        void onSuccess(List<Map<String, Object>> data);

        void onError(String error);
    }

    public CountryClanRequest(Map<String, String> params, final CountryClanCallback callback) {
        RetrofitClient.getInstance().get(ApiUrls.COUNTRY_CLAN_URL, params, new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                JSONArray data = new JSONObject(response).optJSONArray("data");
                List<Map<String, Object>> result = new ArrayList<>();
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    List<ClanInfo> clans = new ArrayList<>();
                    JSONArray clanArray = item.optJSONArray("clans");
                    for (int j = 0; clanArray != null && j < clanArray.length(); j++) {
                        clans.add(GsonUtils.fromJsonObject(clanArray.getJSONObject(j), ClanInfo.class));
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("country", GsonUtils.fromJsonObject(item, Country.class));
                    map.put("clans", clans);
                    result.add(map);
                }
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(String code, String msg, String response) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
    }
}
