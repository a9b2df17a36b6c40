package com.simple.tok.clan;

import com.simple.tok.bean.ClanInfo;

import java.util.List;

/**
 * Both methods carry an int rank: one with a list, one with a single clan.
 */
public interface ClanRankCallback {
    void onRankList(int rank, List<ClanInfo> clanInfos);

    void onRankUpdate(int rank, String clanId);
}
