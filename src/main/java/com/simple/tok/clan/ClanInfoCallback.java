/*
 * Delivers a list of ClanInfo, or an error string instead.
 */
package com.simple.tok.clan;

import com.simple.tok.bean.ClanInfo;

import java.util.List;

public interface ClanInfoCallback {
    void onClanInfo(List<ClanInfo> clanInfos);

    void onError(String error);
}
