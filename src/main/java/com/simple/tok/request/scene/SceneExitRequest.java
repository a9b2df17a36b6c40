/*
 * Constructing this class posts paramsMap to ApiUrls.SCENE_EXIT_URL through the shared
 * RetrofitClient, and retrofitCallback receives whatever the client reports back.
 */
package com.simple.tok.request.scene;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class SceneExitRequest {
    public SceneExitRequest(Map<String, String> paramsMap, ResponseCallback retrofitCallback) {
        RetrofitClient.getInstance().post(ApiUrls.SCENE_EXIT_URL, paramsMap, retrofitCallback);
    }
}
