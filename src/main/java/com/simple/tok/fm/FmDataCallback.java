package com.simple.tok.fm;

import com.simple.tok.bean.FMData;

import java.util.List;

/**
 * onDataFailed takes no arguments; the list arrives through onDataList.
 */
public interface FmDataCallback {
    void onDataList(List<FMData> dataList);
    void onDataFailed();
}
