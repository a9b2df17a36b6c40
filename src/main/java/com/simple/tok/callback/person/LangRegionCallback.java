package com.simple.tok.callback.person;

import com.simple.tok.bean.LangRegion;

import java.util.List;

public interface LangRegionCallback {
    /**
     * list may be empty. The contract does not say otherwise.
     */
    void onRegionList(String out, List<LangRegion> list);
    void onRegionSelected(String code, String room_id);
    void onRegionChanged(LangRegion region);
}
