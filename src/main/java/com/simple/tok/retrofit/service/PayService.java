/*
 * Declares Retrofit endpoints that fetch a preorder, read recharge activity and post a purchase
 * for checking, each returning the raw body as a String.
 */
package com.simple.tok.retrofit.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PayService {

    @GET("api/bill.google.preorder?_v=1.0.2")
    Call<String> getPerpayOrder(@Query("sum") String price, @Query("channel") String channel);

    @GET("api/bill.recharge.activity?_v=1.0.2")
    Call<String> getRechargeActivity();

    @FormUrlEncoded
    @POST("api/bill.google.check?_v=1.0.2")
    Call<String> paymentOrder(@FieldMap Map<String, String> parameter);
}
