package com.simple.tok.network.report;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * Function:  最新榜单
 */
public class UserListNewestRequest {
    /**
     * Creating an instance fires the GET at once. params selects the leaderboard page, and the result
     * goes to callback.
     */
    public UserListNewestRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().get(ApiUrls.USER_LIST_NEWEST_URL, params, callback);
    }
}
