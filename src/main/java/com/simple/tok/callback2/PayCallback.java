package com.simple.tok.callback2;

import com.simple.tok.callback.rank.RankCallback;
import com.simple.tok.callback.rank.RankPageCallback;
import com.simple.tok.callback.rank.RankStatsCallback;
import com.simple.tok.callback.rank.RankUserCallback;

public interface PayCallback {

    void loadRankCatalogue(RankStatsCallback rankStatsCallback);

    void loadMagicRank(int cpId, String playerId, RankUserCallback rankUserCallback);

    void loadCharmRank(int cpId, String playerId, RankCallback rankCallback);

    void loadPersonRank(int cpId, RankPageCallback rankPageCallback);

    void loadClanRank(int cpId, RankPageCallback rankPageCallback);

    void loadRicheRank(int cpId, String playerId, RankCallback rankCallback);
}
