package com.simple.tok.network.vehicle;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * Creating an instance fires the GET at once. params goes straight to the client, and the result comes
 * back through callback.
 */
public class MyVehicleListRequest {

    public MyVehicleListRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().get(ApiUrls.MY_VEHICLE_LIST_URL, params, callback);
    }
}
