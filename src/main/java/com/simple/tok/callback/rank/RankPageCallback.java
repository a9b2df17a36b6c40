/*
 * Listener for a page of rank users: one RankUser plus varargs lists, or a failure for that page.
 */
package com.simple.tok.callback.rank;

import com.simple.tok.bean.RankUser;

import java.util.List;

public interface RankPageCallback {
    void onRankUsers(int page, RankUser mine, List<RankUser>... rest);
    void onRankPageFailed(int page);
}
