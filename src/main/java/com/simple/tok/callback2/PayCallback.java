/*
 * Declares ranking loads: a rank catalogue plus paged magic, charm, riche, person and clan
 * rankings. The magic, charm and riche calls also take a scene string.
 */
package com.simple.tok.callback2;

import com.simple.tok.callback.rank.RankCallback;
import com.simple.tok.callback.rank.RankPageCallback;
import com.simple.tok.callback.rank.RankStatsCallback;
import com.simple.tok.callback.rank.RankUserCallback;

public interface PayCallback {

    void loadRankCatalogue(RankStatsCallback rankStatsCallback);

    void loadMagicRank(int page, String scene, RankUserCallback rankUserCallback);

    void loadCharmRank(int page, String scene, RankCallback rankCallback);

    void loadPersonRank(int page, RankPageCallback rankPageCallback);

    void loadClanRank(int page, RankPageCallback rankPageCallback);

    void loadRicheRank(int page, String scene, RankCallback rankCallback);
}
