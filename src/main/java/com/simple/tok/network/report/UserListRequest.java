package com.simple.tok.network.report;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * Function:  排行榜汇总接口
 */
public class UserListRequest {

    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    public static final int MODE_THIRD = 2;


    /**
     * The request is sent on construction. This class only forwards params, so callers have to put any
     * mode value into it themselves.
     */
    public UserListRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().get(ApiUrls.USER_LIST_URL, params, callback);
    }


}
