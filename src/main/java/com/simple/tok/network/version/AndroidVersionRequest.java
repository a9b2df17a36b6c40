/*
 * Builds its own query map, so callers supply only the callback. The GET to the system-config URL
 * always carries this build's version name.
 */
package com.simple.tok.network.version;

import com.simple.tok.base.BaseApp;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Function:  发送当前 android_version 获取系统配置
 */
public class AndroidVersionRequest {


    public AndroidVersionRequest(ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("android_version", BaseApp.getVersionName());
        RetrofitClient.getInstance().get(ApiUrls.SYS_CONFIG_URL, params, callback);
    }


}
