/*
 * Construction alone posts paramsMap to ApiUrls.SCENE_APPLY_URL via RetrofitClient, so the request
 * is sent whether or not the object is kept.
 */
package com.simple.tok.request.scene;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class SceneApplyRequest {
    public SceneApplyRequest(Map<String, String> paramsMap, ResponseCallback retrofitCallback) {
        RetrofitClient.getInstance().post(ApiUrls.SCENE_APPLY_URL, paramsMap, retrofitCallback);
    }
}
