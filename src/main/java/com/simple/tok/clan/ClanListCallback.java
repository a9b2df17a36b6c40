/*
 * Delivers a list of ClanInfo; there is no separate error method.
 */
package com.simple.tok.clan;

import com.simple.tok.bean.ClanInfo;

import java.util.List;

public interface ClanListCallback {
    void onClanList(List<ClanInfo> clans);
}
