/*
 * Declares read-only GET lookups for shared data: area codes, splash images by type, update checks
 * by platform and version, and the country list by language.
 */
package com.simple.tok.retrofit.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CommonService {

    /**
     * 获取区域码表
     */
    @GET("api/signup.areaCode?_v=1.0.2")
    Call<String> getAreaInfo();

    @GET("api/effect.images?_v=1.0.2")
    Call<String> getSplashImg(@Query("type") String type);

    /**
     * 检查升级
     */
    @GET("api/update?_v=1.0.2")
    Call<String> checkUpdate(@Query("platform")String platform,@Query("version")String version);

    /**
     * 获取所有的国家信息
     */
    @GET("clan/country.list?_v=1.0.2")
    Call<String> getAllCountry(@Query("lang")String lang);

}
