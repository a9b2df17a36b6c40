package com.simple.tok.callback2;

import com.simple.tok.callback.rank.RankCallback;
import com.simple.tok.callback.rank.RankPageCallback;
import com.simple.tok.callback.rank.RankStatsCallback;
import com.simple.tok.callback.rank.RankUserCallback;

public interface PayCallback {

    void getRankStats(RankStatsCallback rankStatsCallback);

    void getRankUsers(int cpId, String playerId, RankUserCallback rankUserCallback);

    void getRankList(int cpId, String playerId, RankCallback rankCallback);

    void getRankPage(int cpId, RankPageCallback rankPageCallback);

    void getRankPageByType(int cpId, RankPageCallback rankPageCallback);

    void getRankOverview(int cpId, String playerId, RankCallback rankCallback);
}
