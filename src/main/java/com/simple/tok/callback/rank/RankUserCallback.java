/*
 * Listener for rank pages keyed by page and scene string, which also identify a failure.
 */
package com.simple.tok.callback.rank;

import com.simple.tok.bean.RankUser;

import java.util.List;

public interface RankUserCallback {
    void onRankUser(int page, String scene, RankUser mine, List<RankUser>... rest);
    void onRankUserFailed(int page, String scene);
}
