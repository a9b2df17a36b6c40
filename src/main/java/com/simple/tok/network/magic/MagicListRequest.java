/*
 * Fetches the user's magic list with a GET and hands the parsed list plus a help string to
 * MagicListCallback. The data object is read twice: once mapped through Gson to a Magic wrapper
 * whose magics field carries the list, and once for the plain magic_help text.
 */
package com.simple.tok.network.magic;

import com.simple.tok.bean.Magic;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MagicListRequest {

    public MagicListRequest(Map<String, String> params, final MagicListCallback callback) {
        RetrofitClient.getInstance().get(ApiUrls.MY_MAGIC_LIST_URL, params, new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtils.log("我的魔法", "json==" + jsonObject);
                JSONObject dataObject = new JSONObject(jsonObject).optJSONObject("data");
                Magic magics = GsonUtils.fromJsonObject(dataObject, Magic.class);
                String magicHelp = dataObject.optString("magic_help");
                // Nothing is reported when mapping yields null, because onFail is reached only
                // through onError.
                if (callback != null && magics != null) {
                    callback.onMagicsLoaded(magics.magics, magicHelp);
                }
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    public interface MagicListCallback {

        public void onMagicsLoaded(List<Magic> list, String magicHelp);
        public void onFail();
    }



}
