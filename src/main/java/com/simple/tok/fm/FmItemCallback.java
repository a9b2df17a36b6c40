package com.simple.tok.fm;

import com.simple.tok.bean.FMData;

/**
 * Added and changed each pass one FMData, while onItemCleared passes none.
 */
public interface FmItemCallback {
    void onItemAdded(FMData fmData);
    void onItemChanged(FMData fmData);
    void onItemCleared();
}
