/*
 * Declares Retrofit GET endpoints for rank catalogues and paged person, clan, magic and
 * leader-board rankings, returning raw String bodies.
 */
package com.simple.tok.retrofit.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RankService {

    @GET("api/rank.catalogue?_v=1.0.2")
    Call<String> getRankCatalogue();

    /**
     * Sends three query parameters; Retrofit leaves out time or type when its value is null, but
     * the int page is always sent.
     */
    @GET("api/leader_board?_v=1.0.2")
    Call<String> getLeaderBorderData(@Query("page") int pageIndex,@Query("time") String time,@Query("type") String type);

    @GET("api/rank.person?_v=1.0.2")
    Call<String> getPersonRankData(@Query("page") int pageIndex);

    @GET("api/rank.clan?_v=1.0.2")
    Call<String> getClanRankData(@Query("page") int pageIndex);

    @GET("api/rank.magic?_v=1.0.2")
    Call<String> getMagicRankData(@Query("page") int pageIndex,@Query("magic") String magicType);
}
