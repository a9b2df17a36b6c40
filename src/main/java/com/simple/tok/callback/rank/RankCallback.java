package com.simple.tok.callback.rank;

import com.simple.tok.bean.RankUser;

import java.util.List;

public interface RankCallback {
    void onRankChanged(int period, int type);
    /**
     * rest is a generic varargs list, so every call site creates a generic array and gets an
     * unchecked warning. It may also be empty.
     */
    void onRankList(int period, int type, RankUser first, List<RankUser>... rest);
}
