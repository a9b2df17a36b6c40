/*
 * Declares Retrofit POST endpoints that start and end a talk match, sending form fields and
 * returning the raw body as a String.
 */
package com.simple.tok.retrofit.service;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TalkService {

    @FormUrlEncoded
    @POST("api/talk.match?_v=1.0.2")
    Call<String> postTalkMatch(@Field("type") String type, @Field("status") String status);

    @FormUrlEncoded
    @POST("api/talk.match.end?_v=1.0.2")
    Call<String> postTalkMatchEnd(@Field("matchId") String matchId);

}
