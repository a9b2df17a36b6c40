/*
 * Declares generic Retrofit endpoints in which each call passes its full URL through @Url, so one
 * interface serves any path. Every call but downloadFile returns Call<String>, the body type
 * ResponseCallback handles. downloadFile instead returns the raw ResponseBody.
 */
package com.simple.tok.retrofit;

import okhttp3.ResponseBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RetrofitService {
    /**
     * 上传文件
     */
    @Multipart
    @POST
    retrofit2.Call<String> upload(@Url String url, @Part List<okhttp3.MultipartBody.Part> fields);

    /**
     * Post请求
     */
    @FormUrlEncoded
    @POST
    retrofit2.Call<String> post(@Url String url, @retrofit2.http.FieldMap Map<String, String> fields);


    /**
     * get请求
     */
    @GET
    retrofit2.Call<String> get(@Url String url, @QueryMap Map<String, String> fields);


    /**
     * 下载文件
     */
    @GET
    retrofit2.Call<ResponseBody> downloadFile(@Url String url);


    /**
     * delete请求
     */
    @FormUrlEncoded
    @HTTP(hasBody = true, method = "DELETE")
    retrofit2.Call<String> delete(@Url String url, @retrofit2.http.FieldMap Map<String, String> fields);


}
