/*
 * Declares Retrofit GET endpoints for a chat room's lucky wheel and lucky number, each returning
 * the raw body as a String.
 */
package com.simple.tok.retrofit.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RoomActivityService {

    @GET("api/chatroom.luckywheel.info?_v=1.0.2")
    Call<String> getLuckWheelInfo();

    @GET("api/chatroom.send.luckynumber?_v=1.0.2")
    Call<String> sendLuckNum();

    /**
     * This is the only call here with a parameter; the other two send just the fixed _v query.
     */
    @GET("api/chatroom.luckywheel.send?_v=1.0.2")
    Call<String> getLuckWheelResult(@Query("clan_id") String clan_id);
}
