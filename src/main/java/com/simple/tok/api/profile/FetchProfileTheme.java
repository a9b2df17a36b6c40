/*
 * Posts the caller's parameters to the blacklist add URL or the blacklist remove URL, chosen by
 * the type argument at construction.
 */
package com.simple.tok.api.profile;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class FetchProfileTheme {

    private static final int TYPE_ZERO = 0;
    private static final int TYPE_ONE = 1;

    public FetchProfileTheme(int type, Map<String, String> paramMap,
                             ResponseCallback callback) {

        // Only 0 selects the add URL; any other value, such as 1, 2 or -1, falls through to
        // remove.
        if (type == TYPE_ZERO) {
            RetrofitClient.getInstance().requestPost(ApiUrls.BLACKLIST_ADD_URL, paramMap, callback);
        } else {
            RetrofitClient.getInstance().requestPost(ApiUrls.BLACKLIST_REMOVE_URL, paramMap, callback);
        }
    }
}
