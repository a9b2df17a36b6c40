/*
 * Listener for ranked pages keyed by page and period, giving one RankUser named mine plus varargs
 * lists, or a failure.
 */
package com.simple.tok.callback.rank;

import com.simple.tok.bean.RankUser;

import java.util.List;

public interface RankCallback {
    void onRankListFailed(int page, int period);
    void onRankList(int page, int period, RankUser mine, List<RankUser>... rest);
}
