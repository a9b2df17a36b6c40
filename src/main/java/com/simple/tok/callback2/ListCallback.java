/*
 * Declares list loading: position lists keyed by an int type in refresh, load and load-more forms,
 * keyword search with an int page, and banners filtered by a country string. Each call reports
 * through its callback.
 */
package com.simple.tok.callback2;

import com.simple.tok.callback.ListPositionCallback;
import com.simple.tok.home.BannerListCallback;

public interface ListCallback {

    void refreshPositionList(int type, ListPositionCallback listPositionCallback);

    void loadPositionList(int type, ListPositionCallback listPositionCallback);

    void getBannerList(String countryFilter, BannerListCallback bannerListCallback);

    void searchPositionList(String keyword, int page, ListPositionCallback listPositionCallback);

    void loadMorePositionList(int type, ListPositionCallback listPositionCallback);
}
