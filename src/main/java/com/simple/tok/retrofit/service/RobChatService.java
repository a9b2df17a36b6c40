/*
 * Declares Retrofit endpoints for companion chat sessions, which create, list, grab, keep alive
 * and end them, each returning the raw response String.
 */
package com.simple.tok.retrofit.service;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RobChatService {

    /**
     * The Java parameter voiceGender is sent under the form key type, next to gender.
     */
    @FormUrlEncoded
    @POST("api/accompany.create?_v=1.0.2")
    Call<String> createAccompany(@Field("gender") String gender,@Field("type") String voiceGender);

    @GET("api/accompany.list?_v=1.0.2")
    Call<String> getAccompanyList(@Query("gender") String gender);


    /**
     * The int sec is written into the form body as its decimal text, for example 90 becomes
     * sec=90.
     */
    @FormUrlEncoded
    @POST("api/accompany.ending?_v=1.0.2")
    Call<String> AccompanyChatEnd(@Field("sec") int sec);

    @GET("api/accompany.rob?_v=1.0.2")
    Call<String> getRobAccompanyOrder(@Query("type") String type);

    @GET("api/accompany.heartbeat?_v=1.0.2")
    Call<String> heartAccompamyChat();

}
