package com.simple.tok.clan;

import com.simple.tok.bean.ClanInfo;

import java.util.List;

/**
 * Both methods carry the int page: one with the list, one with the error message.
 */
public interface ClanRankCallback {
    void onRankList(int page, List<ClanInfo> clanInfos);

    void onRankListFailed(int page, String error);
}
