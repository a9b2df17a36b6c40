/*
 * Delivers an FMCategory list, or signals emptiness through a no-argument method.
 */
package com.simple.tok.fm;

import com.simple.tok.bean.FMCategory;

import java.util.List;

public interface FmCategoryCallback {
    void onCategoryList(List<FMCategory> categoryList);
    void onCategoryEmpty();
}
