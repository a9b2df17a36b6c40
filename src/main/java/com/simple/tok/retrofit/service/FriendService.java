/*
 * Declares friend endpoints: paged GETs, lookups by phone list or Facebook ids, one POST whose
 * type field selects the action, and a DELETE for recommendations.
 */
package com.simple.tok.retrofit.service;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FriendService {

    /**
     * 搜索添加附近的推荐的朋友
     */
    @GET("api/friend/recommend?_v=1.0.2")
    Call<String> getRecommendFriend(@Query("page") int page);

    /**
     * 通讯录搜索好友
     */
    @GET("api/friend/contact?_v=1.0.2")
    Call<String> getContactFriendByApp(@Query("phone_list") String phoneList);


    /**
     * 通过facebook搜索好友
     */
    @GET("api/friend/facebook?_v=1.0.2")
    Call<String> getFacebookFriendByApp(@Query("fb_ids") String phoneList);


    /**
     * 获取好友列表
     */
    @GET("api/friend?_v=1.0.2")
    Call<String> getFriends(@Query("page") int page, @Query("type") String type);

    /**
     * 添加好友，取关好友，拉黑，取消拉黑
     */
    @FormUrlEncoded
    @POST("api/friend?_v=1.0.2")
    Call<String> sendFriendAnyRequest(@Field("to")String id, @Field("type")String type);

    /**
     * 删除推荐好友
     */
    @FormUrlEncoded
    @HTTP(path = "api/friend/recommend?_v=1.0.2",hasBody = true,method = "DELETE")
    Call<String> deleteRecommendFriend(@Field("_id") String _id);
}
