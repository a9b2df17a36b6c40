/*
 * Posts the caller's params to ApiUrls.SIGNIN_URL and reduces the reply to one number, the integer
 * under data.exp. That number, or the error message, goes to LevelExpCallback, and a null callback
 * leaves the request with no listener.
 */
package com.simple.tok.network.level;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LevelExpRequest {


    public LevelExpRequest(Map<String, String> params, final LevelExpCallback callback) {
        RetrofitClient.getInstance().post(ApiUrls.SIGNIN_URL, params, new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) {
                // If the body is not valid JSON, the exception is only printed, so neither
                // onExpLoaded nor onFail runs.
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonObject).optJSONObject("data");
                    // optInt gives 0 when exp is absent or not numeric.
                    int exp = jsonObject1.optInt("exp");
                    if (callback != null) {
                        callback.onExpLoaded(exp);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if (callback != null) {
                    callback.onFail(errorMessage);
                }
            }
        });
    }


    public interface LevelExpCallback {

        void onExpLoaded(int exp);

        void onFail(String msg);
    }
}
