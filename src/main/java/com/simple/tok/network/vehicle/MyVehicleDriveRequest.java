package com.simple.tok.network.vehicle;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * Creating an instance fires the POST at once. params goes straight to the client, and the result comes
 * back through callback.
 */
public class MyVehicleDriveRequest {


    public MyVehicleDriveRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().post(ApiUrls.MY_VEHICLE_DRIVE_URL, params, callback);
    }
}
