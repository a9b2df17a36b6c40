package com.simple.tok.dynamic;

import com.simple.tok.bean.Dynamic;

import java.util.List;

/**
 * Both methods identify the request by its int page.
 */
public interface DynamicListCallback {
    void onDynamicList(int page, List<Dynamic> dynamicList);
    void onDynamicListFailed(int page);
}
