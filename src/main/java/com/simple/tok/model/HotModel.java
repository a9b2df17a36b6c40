package com.simple.tok.model;

import com.simple.tok.callback.ListPositionCallback;
import com.simple.tok.home.BannerListCallback;

/**
 * The home lists: hot users or clans, hot clans, online users, users on the mic, and banners.
 * Implemented by HotModelImpl.
 */
public interface HotModel {

    void loadHotUsersOrClans(String type, int position, ListPositionCallback listUser);

    void loadHotClans(int page, ListPositionCallback listUser);

    void loadOnlineUsers(int page, ListPositionCallback listUser);

    void loadUpMicUsers(int page, ListPositionCallback listUser);

    void loadBanners(String type, BannerListCallback listCallback);
}
