/*
 * Declares game endpoints: paged game lists, matching and invitations, score reporting, and
 * slot-machine spin and info calls keyed by a type value.
 */
package com.simple.tok.retrofit.service;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GameService {

    @GET("api/game.list?_v=1.0.2")
    Call<String> getAllGame(@Query("page")int page);

    @GET("api/hot.game?_v=1.0.2")
    Call<String> getHotGame(@Query("page")int page);

    /**
     * userId goes out as id and rid as type; inviteMatchUser sends the same two fields plus
     * inviteId.
     */
    @FormUrlEncoded
    @POST("api/game.match?_v=1.0.2")
    Call<String> randomMatchUser(@Field("id")String userId,@Field("type")String rid);

    @FormUrlEncoded
    @POST("api/game.invite?_v=1.0.2")
    Call<String> inviteMatchUser(@Field("id")String userId,@Field("type")String rid,@Field("inviteId")String inviteId);

    /**
     * myScore and opScore are sent as my_chengji and fighter_chengji together with the rid.
     */
    @FormUrlEncoded
    @POST("api/game.result?_v=1.0.2")
    Call<String> uploadGameResult(@Field("rid")String rid,@Field("my_chengji")String myScore,@Field("fighter_chengji")String opScore);

    @FormUrlEncoded
    @POST("api/slot.machine.spin?_v=1.0.2")
    Call<String> slotMachineSpin(@Field("type")String type);

    @GET("api/slot.machine.info?_v=1.0.2")
    Call<String> slotMachineInfo(@Query("type")String type);
}
