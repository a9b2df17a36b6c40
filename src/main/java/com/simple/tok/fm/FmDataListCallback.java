/*
 * Delivers an updated FMData list, or signals emptiness with no arguments.
 */
package com.simple.tok.fm;

import com.simple.tok.bean.FMData;

import java.util.List;

public interface FmDataListCallback {
    void onDataUpdate(List<FMData> fmDataList);
    void onDataEmpty();
}
