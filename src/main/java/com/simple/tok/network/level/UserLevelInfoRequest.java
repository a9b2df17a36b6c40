/*
 * Issues a GET for the user's level, parses the reply into this instance's fields, then reads
 * those fields out to a GeometryCallback. The anonymous ResponseCallback and parseLevelInfo share
 * state only through these fields, so parsing has to finish before the callback is invoked. Each
 * instance serves one request, and no code resets the fields.
 */
package com.simple.tok.network.level;

import com.simple.tok.callback.GeometryCallback;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.utils.LogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches level info and reports it through GeometryCallback. onLevelInfo carries the sign-in and level
 * data, and onExpMultiples carries the three experience multipliers.
 */
public class UserLevelInfoRequest {

    /**
     * These zero, false and empty defaults are what the callback receives for any value that
     * parsing does not reach, for example when the body is not valid JSON.
     */
    private int level = 0;
    private int signinExp = 0;
    private int expToNext = 0;
    private int signinGold = 0;
    private boolean signedIn = false;
    private String reservedText = "";

    private float giftExpMultiple = 1.0f;
    private float vehicleExpMultiple = 1.0f;
    private float msgExpMultiple = 1.0f;


    public UserLevelInfoRequest(Map<String, String> params, final GeometryCallback callback) {
        RetrofitClient.getInstance().get(ApiUrls.USER_LEVEL_URL, params, new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) {
                LogUtils.log("UserLevelInfoRequest", "UserLevelInfoRequest=" + jsonObject);
                // Runs synchronously, so the fields read below already hold the parsed values, or
                // their defaults, when the callback fires.
                UserLevelInfoRequest.this.parseLevelInfo(jsonObject);
                if (callback != null) {
                    callback.onLevelInfo(signinExp, signinGold, level, expToNext, signedIn, reservedText);
                    callback.onExpMultiples(giftExpMultiple, vehicleExpMultiple, msgExpMultiple);
                }
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {

            }
        });
    }


    private void parseLevelInfo(String json) {
        try {
            JSONObject root = new JSONObject(json).optJSONObject("data");
            JSONObject data = root.optJSONObject("user_level");
            JSONObject rule = root.optJSONObject("level_rule");

            int totalExp = data.optInt("upgrade_exp");
            int currExp = data.optInt("curr_level_exp");
            int expo = data.optInt("total_exp");
            // The currExp terms cancel, leaving upgrade_exp minus total_exp, e.g. 500 - 200 - (350
            // - 200) = 150 = 500 - 350.
            this.expToNext = totalExp - currExp - (expo - currExp);
            this.level = data.optInt("curr_level");
            // optBoolean yields false when is_signin is absent, so a missing flag reads as not
            // signed in.
            this.signedIn = data.optBoolean("is_signin");

            this.reservedText = rule.optString("reserved_text");
            this.signinExp = rule.optInt("signin_exp");
            this.signinGold = rule.optInt("signin_gold");

            // A missing key gives 0, which replaces the 1.0 default with 0.
            this.giftExpMultiple = (float) rule.optDouble("gift_exp_multiple", 0);
            this.vehicleExpMultiple = (float) rule.optDouble("vehicle_exp_multiple", 0);
            this.msgExpMultiple = (float) rule.optDouble("msg_chatroom_exp_multiple", 0);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
