/*
 * Declares Retrofit endpoints for a user's setting switches, bills, profile and level, balance and
 * account write-off, each returning the raw response body as a String.
 */
package com.simple.tok.retrofit.service;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserService {

    @FormUrlEncoded
    @POST("api/my.visible?_v=1.0.2")
    Call<String> modifyVisibleSwitch(@Field("visual_status") String visual_status);

    @FormUrlEncoded
    @POST("api/my.sysmsg?_v=1.0.2")
    Call<String> modifySystemMsgSwitch(@Field("msg_status") String msg_status);

    /**
     * This is a generic switch setter: key_name and key_status are sent as the form keys name and
     * status. getMySwitchInfo reads the same path with a GET.
     */
    @FormUrlEncoded
    @POST("api/my.switch?_v=1.0.2")
    Call<String> modifySwitch(@Field("name") String key_name, @Field("status") String key_status);


    @GET("api/bill.list?_v=1.0.2")
    Call<String> getUserBill(@Query("currency_type") String currencyType, @Query("page") int page);

    @GET("api/user.detail?_v=1.0.2")
    Call<String> getUserDetail(@Query("user_id") String user_id);

    @GET("api/user.info?_v=1.0.2")
    Call<String> getSimpleUserDetail(@Query("user_id") String userID);

    @GET("rank/userlevel?_v=1.0.2")
    Call<String> getUserLevelInfo(@Query("user_id") String user_id);

    @GET("api/my.balance?_v=1.0.2")
    Call<String> getBalance();

    @GET("api/my.switch?_v=1.0.2")
    Call<String> getMySwitchInfo();

    @POST("api/my.writeOff?_v=1.0.2")
    Call<String> deleteAccount();

    /**
     * Sends the same empty-body POST as deleteAccount, but to the .del path.
     */
    @POST("api/my.writeOff.del?_v=1.0.2")
    Call<String> cancelDeleteAccount();
}
