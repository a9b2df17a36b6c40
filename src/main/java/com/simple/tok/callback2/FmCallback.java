/*
 * Declares FM operations: recommended and full lists, lists by channel, paged channels for a
 * category, and adding, removing and listing favourites.
 */
package com.simple.tok.callback2;

import com.simple.tok.bean.FMData;
import com.simple.tok.fm.FmCategoryCallback;
import com.simple.tok.fm.FmChannelCallback;
import com.simple.tok.fm.FmDataCallback;
import com.simple.tok.fm.FmDataListCallback;
import com.simple.tok.fm.FmItemCallback;

public interface FmCallback {

    void getRecommendFMList(FmCategoryCallback categoryCallback);

    void getFMList(FmDataListCallback fmDataListCallback);

    void addFavoriteFm(FMData fmData, FmItemCallback fmItemCallback);

    void getFMListByChannel(String channelId, FmDataListCallback fmDataListCallback);

    /**
     * page is a String here, whereas paged calls elsewhere, such as getDynamicList, take an int.
     */
    void getChannelList(String categoryId, String page, FmChannelCallback fmChannelCallback);

    void delFavoriteFm(FMData fmData, FmItemCallback fmItemCallback);

    void getMyFavoriteFMList(FmDataCallback fmDataCallback);
}
