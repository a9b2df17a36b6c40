package com.simple.tok.fm;

import com.simple.tok.bean.FMData;

/**
 * Added and removed each pass one FMData, while onItemFailed passes none.
 */
public interface FmItemCallback {
    void onItemAdded(FMData fmData);
    void onItemRemoved(FMData fmData);
    void onItemFailed();
}
