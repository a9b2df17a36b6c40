package com.simple.tok.dynamic;

import com.simple.tok.bean.Dynamic;

import java.util.List;

/**
 * Both methods identify the tab by its int position.
 */
public interface DynamicListCallback {
    void onDynamicList(int tabPosition, List<Dynamic> dynamicList);
    void onDynamicLoaded(int tabPosition);
}
