package com.simple.tok.network.vehicle;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * Creating an instance fires the GET at once. params goes straight to the client, and the result comes
 * back through callback.
 */
public class VehicleListRequest {

    public VehicleListRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().get(ApiUrls.VEHICLE_LIST_URL, params, callback);
    }
}
