/*
 * Construction sends a GET, not a POST as for apply and exit, to ApiUrls.SCENE_CHECK_APPLY_URL
 * with paramsMap, and the reply goes to retrofitCallback.
 */
package com.simple.tok.request.scene;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class SceneCheckApplyRequest {
    public SceneCheckApplyRequest(Map<String, String> paramsMap, ResponseCallback retrofitCallback) {
        RetrofitClient.getInstance().get(ApiUrls.SCENE_CHECK_APPLY_URL, paramsMap, retrofitCallback);
    }
}
