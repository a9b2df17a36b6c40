/*
 * Declares paged Retrofit endpoints for hot users, clans and banners, each returning the raw
 * response body as a String through a Call.
 */
package com.simple.tok.retrofit.service;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HotService {

    @GET("api/user.upmic.time?_v=1.0.2")
    Call<String> getUserByUpMicTime(@Query("page") int pageIndex);

    /**
     * Unlike the other paged calls here, page travels in a POST form body and not in the query
     * string.
     */
    @FormUrlEncoded
    @POST("api/user.list.online?_v=1.0.2")
    Call<String> getHotUserByOnline(@Field("page") int pageIndex);

    @GET("api/found?_v=1.0.2")
    Call<String> getHotUserOrClan(@Query("type") String type, @Query("page") int pageIndex);

    @GET("api/clan.hot?_v=1.0.2")
    Call<String> getHotClanList(@Query("page") int pageIndex);

    @GET("api/banner?_v=1.0.2")
    Call<String> getBanner(@Query("name") String name, @Query("type") String type);
}
