/*
 * Declares the account endpoints as a Retrofit interface: each method returns an unsent
 * Call<String>, form-encoded methods put their map or fields in the body, multipart methods take
 * ready-made parts, and GET methods add query parameters. The _v query in every path stays in the
 * URL, and Retrofit appends any other parameters after it. requestOnline and requestOffline post
 * the same two fields to the same path, so only the status value tells them apart.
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
import retrofit2.http.QueryMap;

/**
 * The annotation strings, not the Java parameter names, are what is sent; requestOnline's type,
 * for example, goes out as status.
 */
public interface AcountService {

    @FormUrlEncoded
    @POST("api/login?_v=1.0.2")
    Call<String> acountLogin(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api/signup.mobile?_v=1.0.2")
    Call<String> registerAcount(@FieldMap Map<String, String> params);

    @Multipart
    @POST("api/signup.info?_v=1.0.2")
    Call<String> perfectAcountInfo(@Part List<MultipartBody.Part> params);

    @Multipart
    @POST("api/signup/onetap?_v=1.0.2")
    Call<String> perfectTouristInfo(@Part List<MultipartBody.Part> params);

    @Multipart
    @POST("api/platform.signup?_v=1.0.2")
    Call<String> perfectPlatAcountInfo(@Part List<MultipartBody.Part> params);

    @FormUrlEncoded
    @POST("api/signup.sms?_v=1.0.2")
    Call<String> sendVerificationCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/signup.password?_v=1.0.2")
    Call<String> setAcountPassword(@FieldMap Map<String, String> params);

    /**
     * 通过手机号找回密码
     */
    @FormUrlEncoded
    @POST("api/findpwd.mobile?_v=1.0.2")
    Call<String> verificationAcountByFindPwd(@FieldMap Map<String, String> params);

    /**
     * 校验找回密码时收到的验证码
     */
    @FormUrlEncoded
    @POST("api/findpwd.sms?_v=1.0.2")
    Call<String> verificationCodeByFindPwd(@FieldMap Map<String, String> params);

    /**
     * 设置新密码
     */
    @FormUrlEncoded
    @POST("api/findpwd.reset?_v=1.0.2")
    Call<String> findPassword(@FieldMap Map<String, String> params);

    @GET("api/signup/onetap.pre?_v=1.0.2")
    Call<String> touristLogin(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/platform.login?_v=1.0.2")
    Call<String> otherLogin(@FieldMap Map<String, String> params);

    /**
     * 绑定第三方账号
     */
    @FormUrlEncoded
    @POST("api/bindplatform?_v=1.0.2")
    Call<String> bindPlatformAccount(@Field("platform") String platform, @Field("openid") String openid,@Field("access_token")String access_token,@Field("unionid") String unionid,@Field("nick_name")String nick_name);


    /**
     * 当前已绑定的账号信息
     */
    @GET("api/account.security?_v=1.0.2")
    Call<String> getAccountSecurityInfo();

    /**
     * 解绑第三方账号
     */
    @FormUrlEncoded
    @POST("api/unbind?_v=1.0.2")
    Call<String> unBindPlatformAccount(@Field("platform") String platform);

    /**
     * UDID travels as a query parameter, and Retrofit leaves it out of the URL when udid is null.
     */
    @GET("api/logout?_v=1.0.2")
    Call<String> acountLogout(@Query("UDID")String udid);

    @GET("api/lang?_v=1.0.2")
    Call<String> getAllLangs();

    /**
     * The boolean init is sent as the text true or false; a GET on the same path reads the list,
     * while this POST changes it.
     */
    @FormUrlEncoded
    @POST("api/lang?_v=1.0.2")
    Call<String> changeLang(@Field("init") boolean init,@Field("source") String source, @Field("lang")String lang);
    /**
     * 请求上线
     *
     * @param udid  设备id
     * @return 上线结果
     */
    @FormUrlEncoded
    @POST("api/my.status?_v=1.0.2")
    Call<String> requestOnline(@Field("UDID") String udid, @Field("status") String type);

    /**
     * 请求下线
     *
     * @param udid  设备id
     * @param type 设备当前状态
     * @return 下线结果
     */
    @FormUrlEncoded
    @POST("api/my.status?_v=1.0.2")
    Call<String> requestOffline(@Field("UDID") String udid, @Field("status") String type);

}
