package com.simple.tok.retrofit.service;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 聊天室相关接口
 */
public interface ChatRoomService {

    /**
     * 记录进入房间
     */
    @FormUrlEncoded
    @POST("api/chatroom.join?_v=1.0.2")
    Call<String> recordJoinRoom(@Field("clanId") String clanId);

    /**
     * 记录退出房间
     */
    @FormUrlEncoded
    @POST("api/chatroom.signout?_v=1.0.2")
    Call<String> recordExitRoom(@Field("clanId") String clanId);
}
