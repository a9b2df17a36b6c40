/*
 * Delivers a code with the current clan, the joined clans and all clans, or an error message.
 */
package com.simple.tok.listener;

import com.simple.tok.bean.ClanInfo;

import java.util.List;

public interface ClanListListener {
    void onClanLoaded(String code, ClanInfo current, List<ClanInfo> joined, List<ClanInfo> all);

    void onError(String msg);
}
