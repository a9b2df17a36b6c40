/*
 * Declares Retrofit endpoints for short videos. They cover multipart upload, paged lists,
 * deletion, watch recording, like toggling and reporting. Each call gives back the raw response
 * body as a String. The list, delete, watch and like calls use camelCase keys such as videoId and
 * userId.
 */
package com.simple.tok.retrofit.service;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ShortVideoService {

    @Multipart
    @POST("api/video.upload?_v=1.0.2")
    Call<String> uploadShortVideo(@Part List<MultipartBody.Part> parts);

    @GET("api/user.video.list?_v=1.0.2")
    Call<String> getMyUploadShortVideo(@Query("page") int page, @Query("userId") String userId);

    @GET("api/video.like.list?_v=1.0.2")
    Call<String> getLikeShortVideo(@Query("page") int page);

    @GET("api/video.recommend.list?_v=1.0.2")
    Call<String> getRecommendShortVideo(@Query("page") int page);

    @FormUrlEncoded
    @POST("api/video.delete?_v=1.0.2")
    Call<String> deleteShortVideo(@Field("videoId") String videoId);

    @FormUrlEncoded
    @POST("api/video.watched?_v=1.0.2")
    Call<String> recordShortVideoWatched(@Field("videoId") String videoId);

    /**
     * isLike is sent as an int form field; the caller picks the values that mean like or unlike.
     */
    @FormUrlEncoded
    @POST("api/video.like?_v=1.0.2")
    Call<String> likeShortVideo(@Field("videoId") String videoId,@Field("isLike") int isLike);

    /**
     * Posts to the shared report path with snake_case keys, unlike the camelCase videoId used by
     * the other calls in this interface.
     */
    @FormUrlEncoded
    @POST("api/report?_v=1.0.2")
    Call<String> reportShortVideo(@Field("report_type") String report_type,@Field("video_id") String video_id, @Field("user_id") String user_id);
}
