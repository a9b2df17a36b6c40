/*
 * Declares the clan endpoints as a Retrofit interface whose methods each return an unsent
 * Call<String>. List and detail lookups are GETs with query parameters, while most member and
 * settings changes are form-encoded POSTs that send a user id next to the clan id. Creating and
 * editing a clan take prebuilt multipart parts. Paths are relative, so both api/ and clan/ resolve
 * against the base URL of the Retrofit that creates this interface.
 */
package com.simple.tok.retrofit.service;

import okhttp3.MultipartBody;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Java parameter names are not sent: getHotClan's lang goes out as type, and updateClanVerify,
 * exitClan and dissolveClan send lobbyId as clan_id. A Call<String> result needs a converter in
 * the creating Retrofit that yields a String, such as the scalars converter.
 */
public interface ClanService {

    /**
     * 热门公会
     */
    @GET("api/found?_v=1.0.2")
    Call<String> getHotClan(@Query("page") int page, @Query("type") String lang);

    /**
     * 热门图片公会
     */
    @GET("api/found.clan?_v=1.0.2")
    Call<String> getHotPicClan(@Query("page") int page);

    /**
     * 公会列表
     */
    @GET("clan/list?_v=1.0.2")
    Call<String> getClanList();

    /**
     * 公会概览
     */
    Call<String> getClanSummary();

    /**
     * 推荐的公会列表
     */
    @GET("clan/recommend.list?_v=1.0.2")
    Call<String> getRecommendApplyClan(@Query("lang") String lang,@Query("page") int page);

    /**
     * 公会添加名称
     */
    @Multipart
    @POST("clan/save?_v=1.0.2")
    Call<String> editClanInfo(@Part List<MultipartBody.Part> params);


    /**
     * 创建公会
     */
    @Multipart
    @POST("clan/create?_v=1.0.2")
    Call<String> createClan(@Part List<MultipartBody.Part> params);


    /**
     * 根据公会id加载公会详情
     */
    @GET("clan/detail?_v=1.0.2")
    Call<String> getClanDetail(@Query("user_id") String userId,@Query("clan_id")String clanId);

    /**
     * clan_ids is a single query value, so the caller must format all the ids into that one
     * string.
     */
    @GET("clan/batch?_v=1.0.2")
    Call<String> getClanById(@Query("clan_ids") String clanIds);

    /**
     * 关注或取消关注公会
     */
    @FormUrlEncoded
    @POST("clan/follow?_v=1.0.2")
    Call<String> followOrCancelClan(@Field("clan_id")String clanId,
                                @Field("user_id")String userId,@Field("action")String action);

    /**
     * 申请加入公会
     */
    @FormUrlEncoded
    @POST("clan/apply?_v=1.0.2")
    Call<String> applyJoinClan(@FieldMap Map<String,String> maps);

    /**
     * 会长或者管理员可以踢人
     */
    @FormUrlEncoded
    @POST("clan/kick?_v=1.0.2")
    Call<String> kickMemberByClan(@Field("user_id")String user_id,@Field("kick_user_id")String kickUserId,@Field("clan_id")String clanId);

    /**
     * 会长设置管理员
     */
    @FormUrlEncoded
    @POST("clan/promotion?_v=1.0.2")
    Call<String> promotionMemberByClan(@Field("user_id")String user_id,@Field("p_user_id")String p_user_id,@Field("clan_id")String clanId);

    /**
     * Sends three form fields, user_id, d_user_id and clan_id, in the same shape as
     * promotionMemberByClan, with d_user_id in place of p_user_id.
     */
    @FormUrlEncoded
    @POST("clan/demote?_v=1.0.2")
    Call<String> demoteMemberByClan(@Field("user_id")String user_id,@Field("d_user_id")String d_user_id,@Field("clan_id")String clanId);

    /**
     * 切换是否加入公会要验证
     */
    @FormUrlEncoded
    @POST("clan/apply.switch?_v=1.0.2")
    Call<String> updateClanVerify(@Field("user_id")String id, @Field("clan_id")String lobbyId, @Field("switch")String status);

    //退出公会
    @FormUrlEncoded
    @POST("clan/exit?_v=1.0.2")
    Call<String> exitClan(@Field("user_id")String id, @Field("clan_id")String lobbyId);

    //解散公会
    @FormUrlEncoded
    @POST("clan/dissolve?_v=1.0.2")
    Call<String> dissolveClan(@Field("user_id")String id, @Field("clan_id")String lobbyId);

    //置顶公会
    @FormUrlEncoded
    @POST("clan/stick?_v=1.0.2")
    Call<String> stickClan(@Field("clan_id")String clanId, @Field("user_id")String userId);

    /**
     * 编辑公会欢迎语
     */
    @FormUrlEncoded
    @POST("clan/greeting?_v=1.0.2")
    Call<String> editClanWelcome(@Field("user_id")String userId, @Field("clan_id")String clanId, @Field("greeting")String greeing);


    /**
     * 获取房间排行榜
     */
    @GET("api/chatroom.rank.gold?_v=1.0.2")
    Call<String> getRoomRankList(@Query("clanId")String clanId,@Query("type")String type);


    /**
     * 发送邀请加入公会
     */
    @FormUrlEncoded
    @POST("clan/invite.join?_v=1.0.2")
    Call<String> sendInviteJoinMsg(@Field("clanId")String clanId,@Field("sendUserId")String sendUserId, @Field("receiverUserId")String receiverUserId, @Field("type")String type);

}
