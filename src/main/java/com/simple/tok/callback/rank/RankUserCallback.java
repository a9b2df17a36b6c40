package com.simple.tok.callback.rank;

import com.simple.tok.bean.RankUser;

import java.util.List;

public interface RankUserCallback {
    /**
     * rest is generic varargs and may be empty. Each call site gets an unchecked generic array
     * warning.
     */
    void onRankUser(int type, String label, RankUser first, List<RankUser>... rest);
    void onRankTitle(int type, String text);
}
