/*
 * Fetches the current user's account properties with a POST to ACCOUNT_PROPERTY_URL, which carries
 * no parameters and starts from the constructor. A successful response is parsed, and its
 * registration day count and visitor flag go to AccountPropertyCallback. An error leads to no
 * callback at all.
 */
package com.simple.tok.request.user;

import org.json.JSONException;
import org.json.JSONObject;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.utils.LogUtils;

/**
 * 获取用户当前的账户属性
 */
public class AccountPropertyRequest {
    public AccountPropertyRequest(final AccountPropertyCallback callback) {
        RetrofitClient.getInstance().doPost(ApiUrls.ACCOUNT_PROPERTY_URL, null, new ResponseCallback() {
            @Override
            public void onSuccess(String tag, String jsonObject) throws JSONException {
                LogUtils.log("getAcountProperty", "getAcountProperty=" + jsonObject);
                JSONObject json = new JSONObject(jsonObject);
                LogUtils.log("tag", "---json--->" + json);
                JSONObject dataObject = json.optJSONObject("data");
                // The server count is shifted by one, so a register_day_num of 0 reports day 1; a
                // missing field also gives 0 and so day 1.
                int register_day = dataObject.optInt("register_day_num") + 1;
                boolean is_Visitors = dataObject.optBoolean("is_visitors");
                if (callback != null) {
                    callback.onProperty(register_day,is_Visitors);
                }
            }
            @Override
            public void onError(String tag, String errorObj, String errorMsg) {

            }

        });
    }

    public interface AccountPropertyCallback {
        void onProperty(int day,boolean isVisitor);
    }
}
