/*
 * Listener that receives a description with a string-keyed map of untyped values, or a failure
 * with no arguments.
 */
package com.simple.tok.callback.rank;

import java.util.Map;

public interface RankStatsCallback {
    void onRankStats(String desc, Map<String, Object> data);
    void onRankStatsFailed();
}
