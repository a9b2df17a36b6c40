package com.simple.tok.callback2;

import com.simple.tok.bean.FMData;
import com.simple.tok.fm.FmCategoryCallback;
import com.simple.tok.fm.FmChannelCallback;
import com.simple.tok.fm.FmDataCallback;
import com.simple.tok.fm.FmDataListCallback;
import com.simple.tok.fm.FmItemCallback;

public interface FmCallback {

    void getFmCategories(FmCategoryCallback categoryCallback);

    void getFmList(FmDataListCallback fmDataListCallback);

    void collectFmItem(FMData fmData, FmItemCallback fmItemCallback);

    void getFmListByCategory(String type, FmDataListCallback fmDataListCallback);

    void getFmChannel(String channelId, String action, FmChannelCallback fmChannelCallback);

    void playFmItem(FMData fmData, FmItemCallback fmItemCallback);

    void getFmData(FmDataCallback fmDataCallback);
}
