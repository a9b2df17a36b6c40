/*
 * Building an instance issues a GET to ApiUrls.SCENE_LIST_URL with paramsMap via RetrofitClient,
 * and the result reaches the given callback; no fields are kept.
 */
package com.simple.tok.request.scene;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class SceneListRequest {
    public SceneListRequest(Map<String, String> paramsMap, ResponseCallback retrofitCallback) {
        RetrofitClient.getInstance().get(ApiUrls.SCENE_LIST_URL, paramsMap, retrofitCallback);
    }
}
