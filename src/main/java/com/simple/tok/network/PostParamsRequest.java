/*
 * POSTs the given parameters to RECORD_URL as soon as it is constructed.
 */
package com.simple.tok.network;

import java.util.Map;

import org.json.JSONException;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

/**
 * 提交参数到 RECORD_URL 接口，不处理返回结果
 */
public class PostParamsRequest {
    public PostParamsRequest(Map<String, String>paramsMap){
        // Both callback methods are empty, so success and failure alike are dropped and the caller
        // gets no result.
        RetrofitClient.getInstance().doPost(ApiUrls.RECORD_URL, paramsMap, new ResponseCallback() {
            @Override
            public void onSuccess(String tag, String jsonObject) throws JSONException {

            }

            @Override
            public void onError(String tag, String errorObj, String errorMsg) {

            }
        });
    }
}
