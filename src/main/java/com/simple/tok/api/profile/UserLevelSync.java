/*
 * Posts the caller's parameters to the share URL, then reads data.user_level from the JSON reply.
 * It compares that value with the shared static InfoDetail.user_level. When the reply is higher,
 * it updates the shared value first and then tells the optional listener.
 */
package com.simple.tok.api.profile;

import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.utils.LogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLevelSync {

    public UserLevelSync(final UserLevelListener listener,
                         Map<String, String> paramMap) {

        RetrofitClient.getInstance().requestPost(ApiUrls.SHARE_URL, paramMap, new ResponseCallback() {

            @Override
            public void onSuccess(String method, String response) {
                LogUtils.log("requestBannerData_chatroom", "response:"
                        + response);
                try {
                    JSONObject response_json = new JSONObject(response);
                    JSONObject object = response_json.optJSONObject("data");
                    // optInt gives 0 when user_level is missing or not a number. With a cached 3,
                    // a reply of 5 stores 5 and notifies. A reply of 2 changes nothing.
                    int level = object.optInt("user_level");
                    LogUtils.log("tag", "user_level--->" + level);
                    // only raise the cached level, never lower it
                    if (InfoDetail.user_level.getUser_level() < level) {
                        InfoDetail.user_level.setUser_level(level);
                        // A null listener is allowed. The shared level has already been raised by
                        // then.
                        if (listener != null) {
                            listener.onUserLevelChanged(level);
                        }
                    }
                } catch (JSONException e) {
                    // When the body is not valid JSON, the trace is printed and neither the level
                    // nor the listener is touched.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String method, String code, String desc) {

            }
        });
    }


    /**
     * Called only after a reply raises the shared level, and it receives the new value.
     */
    public interface UserLevelListener {
        void onUserLevelChanged(int level);
    }
}
