/*
 * Forwards rank queries to the rank model, one query per method with the page number and callback
 * passed through. Charm and riche ranks also take a period string, fixed per method as "last" or
 * "this". The clan, person, magic and catalogue queries pass their arguments unchanged.
 */
package com.simple.tok.controller;

import com.simple.tok.callback.rank.RankCallback;
import com.simple.tok.callback.rank.RankPageCallback;
import com.simple.tok.callback.rank.RankStatsCallback;
import com.simple.tok.callback.rank.RankUserCallback;
import com.simple.tok.callback2.PayCallback;
import com.simple.tok.model.impl.RankModel;

public class PagedListController {
    private PayCallback repository = new RankModel();

    public void fetchPage(int page, RankPageCallback callback) {
        repository.loadClanRank(page, callback);
    }

    /**
     * Charm rank for period "last"; fetchThisPageByLatest asks for "this".
     */
    public void fetchLastPage(int page, RankCallback callback) {
        repository.loadCharmRank(page, "last", callback);
    }

    /**
     * Riche rank for period "last"; fetchThisPageByType asks for "this".
     */
    public void fetchLastPageByLatest(int page, RankCallback callback) {
        repository.loadRicheRank(page, "last", callback);
    }

    public void fetchByMagicType(int page, String magicType, RankUserCallback callback) {
        repository.loadMagicRank(page, magicType, callback);
    }

    public void fetchThisPage(int page, RankPageCallback callback) {
        repository.loadPersonRank(page, callback);
    }

    public void fetchAll(RankStatsCallback callback) {
        repository.loadRankCatalogue(callback);
    }

    public void fetchThisPageByLatest(int page, RankCallback callback) {
        repository.loadCharmRank(page, "this", callback);
    }

    public void fetchThisPageByType(int page, RankCallback callback) {
        repository.loadRicheRank(page, "this", callback);
    }
}
