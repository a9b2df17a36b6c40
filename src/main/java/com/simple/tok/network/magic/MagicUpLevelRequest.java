/*
 * Posts an upgrade request and turns the reply into one of two callback calls. On success, the
 * data object is mapped by Gson to MaigcUpLevel. On failure, the callback gets the code and
 * message plus a rank number. The rank is parsed from the error body only when the code is 2002,
 * and for every other code it stays 0.
 */
package com.simple.tok.network.magic;

import com.simple.tok.bean.MaigcUpLevel;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MagicUpLevelRequest {

    public MagicUpLevelRequest(Map<String, String> params, final MagicUpLevelCallback callback) {
        RetrofitClient.getInstance().post(ApiUrls.MY_MAGIC_UPGRADE_URL, params, new ResponseCallback() {

            @Override
            public void onSuccess(String code, String jsonObject) {
                LogUtils.log("魔法升级", "json==" + jsonObject);
                // Stays null if parsing throws, which suppresses onUpLevelLoaded, so a bad success
                // body produces no callback at all.
                MaigcUpLevel upLevelInfo = null;
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonObject).optJSONObject("data");
                    upLevelInfo = GsonUtils.fromJsonObject(jsonObject1, MaigcUpLevel.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null && upLevelInfo != null) {
                    callback.onUpLevelLoaded(upLevelInfo);
                }
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                LogUtils.log("魔法升级", "code=" + code + ",msg=" + errorMessage);
                int personRank = 0;
                // 2002 时 data 中带有 personrank
                if (code.equals("2002")) {
                    // A malformed error body is only printed, personRank stays 0, and
                    // onUpLevelFail is still called.
                    try {
                        personRank = new JSONObject(jsonObject).
                                optJSONObject("data")
                                .optInt("personrank");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Unlike the success path, a failure is always reported when a callback exists,
                // even if personRank could not be read.
                if (callback != null) {
                    callback.onUpLevelFail(code, errorMessage, personRank);
                }
            }
        });
    }


    public interface MagicUpLevelCallback {
        public void onUpLevelLoaded(MaigcUpLevel upLevel);

        public void onUpLevelFail(String code, String msg, int personRank);
    }


}
