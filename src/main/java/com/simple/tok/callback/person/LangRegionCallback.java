/*
 * Listener for regions: a list with a charge string, a failure with code and message, or one
 * changed region.
 */
package com.simple.tok.callback.person;

import com.simple.tok.bean.LangRegion;

import java.util.List;

public interface LangRegionCallback {
    void onRegionList(String charge, List<LangRegion> list);
    void onRegionFailed(String code, String msg);
    void onRegionChanged(LangRegion region);
}
