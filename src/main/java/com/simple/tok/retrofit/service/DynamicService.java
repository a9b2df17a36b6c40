/*
 * Declares the feed endpoints: a paged GET list, form POSTs that each send a single id or an id
 * with one value, and a multipart publish that takes prebuilt parts. likeDynamic sends is_like as
 * a number, so the caller chooses the value that means like or unlike.
 */
package com.simple.tok.retrofit.service;

import okhttp3.MultipartBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 动态相关接口
 */
public interface DynamicService {

    /**
     * 获取动态列表
     */
    @GET("api/dynamic.list?_v=1.0.2")
    Call<String> getDynamicList(@Query("page") int page);

    /**
     * 删除动态
     */
    @FormUrlEncoded
    @POST("api/dynamic.delete?_v=1.0.2")
    Call<String> deleteDynamic(@Field("dynamicID") String dynamicID);
    /**
     * 删除动态评论
     */
    @FormUrlEncoded
    @POST("api/dynamic.comment.delete?_v=1.0.2")
    Call<String> deleteDynamicComment(@Field("commentID") String commentID);
    /**
     * 动态点赞/取消点赞
     */
    @FormUrlEncoded
    @POST("api/dynamic.like?_v=1.0.2")
    Call<String> likeDynamic(@Field("dynamicID") String dynamicID, @Field("is_like")int is_like);
    /**
     * 发布动态
     */
    @Multipart
    @POST("api/dynamic.publish?_v=1.0.2")
    Call<String> publishDynamic(@Part List<MultipartBody.Part> partList);

    /**
     * 动态评论
     */
    @FormUrlEncoded
    @POST("api/dynamic.comment?_v=1.0.2")
    Call<String> publishDynamicComment(@Field("dynamicID") String dynamicID, @Field("content")String comment );

    /**
     * Sends the id under dynamicID, the same field name that delete and like use, posted to the
     * hide path.
     */
    @FormUrlEncoded
    @POST("api/dynamic.hide?_v=1.0.2")
    Call<String> shieldDynamic(@Field("dynamicID") String dynamicID);
}
