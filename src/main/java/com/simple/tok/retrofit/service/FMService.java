/*
 * Declares the FM endpoints: GET lists of videos, channels, recommendations and favorites, plus
 * form POSTs that add or delete a favorite by videoId. Both getFMList overloads hit the same path;
 * the one with no parameter sends only _v.
 */
package com.simple.tok.retrofit.service;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FMService {

    /**
     * 获取FM
     */
    @GET("api/fm/youtube.list?_v=1.0.2")
    Call<String> getFMList();

    /**
     * 获取推荐的FM列表
     */
    @GET("api/fm/homepage?_v=1.0.2")
    Call<String> getRecommendFMList();

    /**
     * 查询频道列表或各频道下的视频列表
     * @param channelId 若获取频道下的视频列表，则传入频道Id，若获取全部具有区分度的频道列表，则不要传入任何参数
     * @return 区分度频道列表数据或频道下视频列表数据
     */
    @GET("api/fm/youtube.list?_v=1.0.2")
    Call<String> getFMList(@Query("channelId") String channelId);

    /**
     * 分页查询频道列表
     * @param categoryId 若获取某一级频道下的二级频道列表，则传入一级频道Id，若获取全部一级频道列表，则不要传入任何参数
     * @param page 页数
     * @return 分页一级/二级频道列表数据
     */
    @GET("api/fm/channel.list?_v=1.0.2")
    Call<String> getChannelList(@Query("categoryId") String categoryId, @Query("page") String page);

    /**
     * 添加收藏
     */
    @FormUrlEncoded
    @POST("api/fm/favorite.add?_v=1.0.2")
    Call<String> addFavoriteFm(@Field("videoId")String videoId,
                           @Field("thumbnail")String thumbnail,
                           @Field("title")String title,
                           @Field("desc")String desc);

    /**
     * 删除某条收藏
     */
    @FormUrlEncoded
    @POST("api/fm/favorite.delete?_v=1.0.2")
    Call<String> delFavoriteFm(@Field("videoId")String id);

    /**
     * 获取我的收藏列表
     */
    @GET("api/fm/favorite.list?_v=1.0.2")
    Call<String> getMyFavoriteFMList();
}
