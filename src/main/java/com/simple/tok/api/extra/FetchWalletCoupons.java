/*
 * Sends a GET to the pay-by-one bill URL as soon as it is constructed, passing the caller's
 * parameters and callback.
 */
package com.simple.tok.api.extra;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class FetchWalletCoupons {

    public FetchWalletCoupons(Map<String, String> paramMap, ResponseCallback callback) {
        RetrofitClient.getInstance().requestGet(ApiUrls.PAYBYONE_BILL_URL, paramMap, callback);
    }
}
