package com.simple.tok.controller;

import android.text.TextUtils;

import com.simple.tok.bean.FMData;
import com.simple.tok.fm.FmCategoryCallback;
import com.simple.tok.fm.FmChannelCallback;
import com.simple.tok.fm.FmDataCallback;
import com.simple.tok.fm.FmDataListCallback;
import com.simple.tok.fm.FmItemCallback;
import com.simple.tok.callback2.FmCallback;
import com.simple.tok.model.impl.FMModel;

/**
 * 视频控制层
 * 负责处理与视频相关的业务逻辑，包括加载视频列表、加入/移除收藏夹等功能
 */
public class VideoController {
    // 视频API接口，用于与服务器进行视频相关的数据交互
    private FmCallback videoApi = new FMModel();

    /**
     * 加入收藏夹
     * @param item 视频对象
     * @param callback 操作结果的回调
     */
    private void addFavorite(FMData item,FmItemCallback callback) {
        // A null item is ignored without calling back.
        if(item != null) {
            videoApi.addFavoriteFm(item, callback);
        }
    }

    /**
     * 切换视频收藏状态
     * @param item 视频对象
     * @param callback 操作结果的回调
     */
    public void toggleFavorite(FMData item,FmItemCallback callback) {
        if(item != null) {
            // The item's current isFavorite flag picks the direction: true removes, false adds.
            if(item.isFavorite()) {
                cancelFavorite(item,callback);
            } else {
                addFavorite(item,callback);
            }
        }
    }

    /**
     * 取消收藏，不校验视频对象
     * @param item 视频对象
     * @param callback 操作结果的回调
     */
    public void loadVideoDetail(FMData item, FmItemCallback callback) {
        // Calls the same removal as cancelFavorite but skips its guards, so a null item or empty
        // video ID reaches videoApi.
        videoApi.delFavoriteFm(item, callback);
    }

    /**
     * 取消收藏
     * @param item 视频对象
     * @param callback 操作结果的回调
     */
    public void cancelFavorite(FMData item,FmItemCallback callback) {
        // Removal needs a non-empty video ID. Otherwise nothing is sent and the callback is not
        // called.
        if(item != null && !TextUtils.isEmpty(item.getVideoId())) {
            videoApi.delFavoriteFm(item, callback);
        }
    }

    /**
     * 加载分类视频列表
     * @param categoryId 分类ID
     * @param page 页码
     * @param callback 加载分类视频列表的回调
     */
    public void loadCategoryVideos(String categoryId, String page, FmChannelCallback callback) {
        // page is passed through as a String with no validation.
        videoApi.getChannelList(categoryId, page, callback);
    }

    /**
     * 加载分类列表
     * @param callback 加载分类列表的回调
     */
    public void loadCategories(FmDataListCallback callback) {
        videoApi.getFMList(callback);
    }

    /**
     * 加载频道视频列表
     * @param channelId 频道ID
     * @param callback 获取频道视频列表的回调
     */
    public void loadChannelVideos(String channelId, FmDataListCallback callback) {
        videoApi.getFMListByChannel(channelId, callback);
    }

    /**
     * 加载我的收藏列表
     * @param callback 获取我的收藏列表回调
     */
    public void loadBanners(FmDataCallback callback) {
        videoApi.getMyFavoriteFMList(callback);
    }

    /**
     * 加载热门视频列表
     * @param callback 获取热门视频列表回调
     */
    public void loadHotVideos(FmCategoryCallback callback) {
        videoApi.getRecommendFMList(callback);
    }
}
