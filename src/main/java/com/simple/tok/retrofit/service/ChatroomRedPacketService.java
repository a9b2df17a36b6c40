/*
 * Declares three red-packet calls for a chat room: one posts a clan id, and the other two send a
 * red-packet id, as a form field to claim it and as a query to read its details.
 */
package com.simple.tok.retrofit.service;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChatroomRedPacketService {

    /**
     * 派发红包
     */
    @FormUrlEncoded
    @POST("api/chatroom.redPacket.trigger?_v=1.0.2")
    Call<String> triggetChatroomRedPacket(@Field("clanId") String clanId);

    /**
     * 领取红包
     */
    @FormUrlEncoded
    @POST("api/chatroom.redPacket.get?_v=1.0.2")
    Call<String> drawChatroomPacket(@Field("redPacketId") String redPacketId);

    /**
     * 红包明细
     */
    @GET("api/chatroom.redPacket.info?_v=1.0.2")
    Call<String> getChatroomRedPacketInfo(@Query("redPacketId") String redPacketId);

}
