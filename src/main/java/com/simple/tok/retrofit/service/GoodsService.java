/*
 * Declares Retrofit endpoints for listing and buying store items and for sending gifts and magic.
 * Each method builds a Call whose response body arrives as a String, so callers parse it
 * themselves. The GET methods put their arguments in the query string, and the @FormUrlEncoded
 * POST methods put them in a form body. Every path already carries the fixed _v query parameter,
 * and Retrofit appends any @Query values after it.
 */
package com.simple.tok.retrofit.service;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GoodsService {

    /**
     * The type value goes in the URL query here, while buyNobility sends its type as a form field.
     */
    @GET("api/show.batch?_v=1.0.2")
    Call<String> getAllGiftList(@Query("type") String type);

    @FormUrlEncoded
    @POST("api/gift.send.to?_v=1.0.2")
    Call<String> sendGiftRequest(
            @Field("user_id") String user_id,
            @Field("gift_id") String gift_id,
            @Field("num") String num,
            @Field("msg") String msg,
            @Field("scene_type") String scene_type
    );

    /**
     * Posts to the same path as sendGiftRequest and sends the same form, plus one extra scene_id
     * field.
     */
    @FormUrlEncoded
    @POST("api/gift.send.to?_v=1.0.2")
    Call<String> sendGiftRequestInChatRoom(
            @Field("user_id") String user_id,
            @Field("gift_id") String gift_id,
            @Field("num") String num,
            @Field("msg") String msg,
            @Field("scene_type") String scene_type,
            @Field("scene_id") String scene_id
    );

    /**
     * The Java parameter named gift_id is sent under the form key magic_id, not gift_id.
     */
    @FormUrlEncoded
    @POST("api/magic.send.to?_v=1.0.2")
    Call<String> sendMagicRequest(
            @Field("user_id") String user_id,
            @Field("magic_id") String gift_id
    );

    /**
     * This in-room variant uses chatroom_id as its extra key, where the gift and vehicle in-room
     * variants use scene_id.
     */
    @FormUrlEncoded
    @POST("api/magic.send.to?_v=1.0.2")
    Call<String> sendMagicRequestInChatRoom(
            @Field("user_id") String user_id,
            @Field("magic_id") String gift_id,
            @Field("chatroom_id") String chatroom_id
    );

    @FormUrlEncoded
    @POST("api/vehicle.buy?_v=1.0.2")
    Call<String> buyDriverRequest(
            @Field("user_id") String user_id,
            @Field("vehicle_id") String vehicle_id,
            @Field("scene_type") String scene_type
    );

    @FormUrlEncoded
    @POST("api/vehicle.buy?_v=1.0.2")
    Call<String> buyDriverRequestInChatRoom(
            @Field("user_id") String user_id,
            @Field("vehicle_id") String vehicle_id,
            @Field("scene_type") String scene_type,
            @Field("scene_id") String scene_id
    );

    @GET("api/specialNum.list?_v=1.0.2")
    Call<String> getSpecialNumList();

    /**
     * The form key is the camelCase specialNum, unlike the snake_case keys of the gift and vehicle
     * calls above.
     */
    @FormUrlEncoded
    @POST("api/specialNum.buy?_v=1.0.2")
    Call<String> buySpecialNum(@Field("specialNum") String specialNum);

    @GET("api/chatroom.lock.list?_v=1.0.2")
    Call<String> getRoomLockList(@Query("clanId") String clanId);

    @FormUrlEncoded
    @POST("api/chatroom.lock.buy?_v=1.0.2")
    Call<String> buyRoomLock(@Field("clanId") String clanId, @Field("lockId") String lockId);

    @GET("api/chatroom.background.list?_v=1.0.2")
    Call<String> getChatroomSkinList(@Query("clanId") String clanId);

    @FormUrlEncoded
    @POST("api/chatroom.background.buy?_v=1.0.2")
    Call<String> buyChatroomSkin(@Field("clanId") String clanId, @Field("backgroundId") String backgroundId);

    @FormUrlEncoded
    @POST("api/chatroom.background.use?_v=1.0.2")
    Call<String> useChatroomSkin(@Field("clanId") String clanId, @Field("backgroundId") String backgroundId);

    @GET("api/noble.privilege.list?_v=1.0.2")
    Call<String> getNobilityList();

    @GET("api/noble.price?_v=1.0.2")
    Call<String> getNobilityPrice();

    /**
     * Posts a single form field; the result is the raw body as a String, like every other call
     * here.
     */
    @FormUrlEncoded
    @POST("api/noble.buy?_v=1.0.2")
    Call<String> buyNobility(@Field("type") String type);
}
