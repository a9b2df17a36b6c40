package com.simple.tok.network.report;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * Function:  热门榜单
 */
public class UserListHotRequest {
    /**
     * Creating an instance fires the GET at once. params selects the leaderboard page, and the result
     * goes to callback.
     */
    public UserListHotRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().get(ApiUrls.USER_LIST_HOT_URL,  params,callback);
    }
}
