/*
 * Declares Retrofit GET endpoints for random mentor or apprentice suggestions and for mentor
 * reward data, with raw String bodies.
 */
package com.simple.tok.retrofit.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MentorService {

    @GET("api/mentor/random?_v=1.0.2")
    Call<String> getMasterData(@Query("type") String type);

    /**
     * Requests the same URL as getMasterData, so only the type value the caller passes tells the
     * two apart.
     */
    @GET("api/mentor/random?_v=1.0.2")
    Call<String> getApprenticeData(@Query("type") String type);

    @GET("relation/list?_v=1.0.2")
    Call<String> getMentorRewardList(@Query("user_id") String userId);

    @GET("relation/reward/rule?_v=1.0.2")
    Call<String> getMentorRewardRule();
}
