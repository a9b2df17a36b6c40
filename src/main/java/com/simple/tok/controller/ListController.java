/*
 * Passes list and banner requests from the UI straight to a HotModel: each method forwards its
 * page, type and callback unchanged to one repository load call, with no checks of its own.
 */
package com.simple.tok.controller;

import com.simple.tok.callback.ListPositionCallback;
import com.simple.tok.home.BannerListCallback;
import com.simple.tok.model.HotModel;
import com.simple.tok.model.impl.HotModelImpl;

public class ListController {

    /**
     * Each ListController instance creates its own HotModelImpl.
     */
    private HotModel repository = new HotModelImpl();

    public void loadByType(String type, BannerListCallback callback){
        repository.loadBanners(type,callback);
    }

    public void loadList(int currentPage, ListPositionCallback callback) {
        repository.loadHotClans(currentPage,callback);
    }

    public void loadListByType(int currentPage, String type, ListPositionCallback callback) {
        repository.loadHotUsersOrClans(type,currentPage,callback);
    }

    public void loadPageData(int currentPage, ListPositionCallback callback) {
        repository.loadOnlineUsers(currentPage,callback);
    }

    public void loadPageSummary(int currentPage, ListPositionCallback callback) {
        repository.loadUpMicUsers(currentPage,callback);
    }
}
