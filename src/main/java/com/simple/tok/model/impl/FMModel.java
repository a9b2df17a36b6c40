/*
 * Sends FM requests through one FMService: favorite lists, adding and removing favorites, channel
 * lists, category recommendations and item lists, with or without a channel. Each list reply has
 * its "data" node mapped by GsonUtils to a bean, and only that bean's getList result reaches the
 * callback. Every failure path calls a no-argument failed or empty method, so the error text is
 * logged at most and never passed to the caller. Adding or removing a favorite returns the same
 * FMData object the caller passed in, which lets the caller match the reply to its item.
 */
package com.simple.tok.model.impl;

import com.simple.tok.bean.FMCategory;
import com.simple.tok.bean.FMChannel;
import com.simple.tok.bean.FMData;
import com.simple.tok.fm.FmCategoryCallback;
import com.simple.tok.fm.FmChannelCallback;
import com.simple.tok.fm.FmDataCallback;
import com.simple.tok.fm.FmDataListCallback;
import com.simple.tok.fm.FmItemCallback;
import com.simple.tok.callback2.FmCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.service.FMService;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;

import org.json.JSONException;

public class FMModel implements FmCallback {

    /**
     * Built once per model from the shared Retrofit client; all FM requests from this instance use
     * it.
     */
    private FMService fmService = RetrofitClient.getInstance().getRetrofit().create(FMService.class);

    /**
     * The favorites reply is mapped to an FMData and its list goes to onDataList. Any error goes
     * to onDataFailed.
     */
    @Override
    public void getMyFavoriteFMList(final FmDataCallback callback) {
        fmService.getMyFavoriteFMList().enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {
                if (callback != null)
                    callback.onDataFailed();
            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                LogUtils.log("FM", "Favorite =" + json);
                String[] nodes = {"data"};
                FMData fm = GsonUtils.fromJsonNode(json, FMData.class, nodes);
                if (callback != null)
                    callback.onDataList(fm.getList());
            }
        });
    }

    /**
     * categoryId and page are both strings and are passed straight to the service. On success, the
     * callback is skipped when the parsed channel list is null, so in that case neither
     * onChannelList nor onChannelEmpty is called.
     */
    @Override
    public void getChannelList(String categoryId, String page, final FmChannelCallback callback) {
        fmService.getChannelList(categoryId, page).enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {
                LogUtils.log("FM", "FMChannel =" + errorMsg);
                if (callback != null)
                    callback.onChannelEmpty();
            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                LogUtils.log("FM", "FMChannel =" + json);
                String[] nodes = {"data"};
                FMChannel fm = GsonUtils.fromJsonNode(json, FMChannel.class, nodes);
                if (callback != null && fm.getList() != null) {
                    callback.onChannelList(fm.getList());
                }
            }
        });
    }

    /**
     * On success nothing from the reply is read. The caller learns of the removal only through
     * onItemRemoved with its own object.
     */
    @Override
    public void delFavoriteFm(final FMData fmData, final FmItemCallback callback) {
        // A null fmData sends an empty ID instead of stopping. That same null is handed back to
        // onItemRemoved on success.
        String id = "";
        if (fmData != null)
            id = fmData.getVideoId();
        fmService.delFavoriteFm(id).enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {
                if (callback != null)
                    callback.onItemFailed();
            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                if (callback != null)
                    callback.onItemRemoved(fmData);
            }
        });
    }

    /**
     * fmData must be non-null here, because four of its fields are read to build the request.
     * Those fields are the video ID, thumbnail, title and description. The same object is returned
     * to onItemAdded on success.
     */
    @Override
    public void addFavoriteFm(final FMData fmData, final FmItemCallback callback) {
        fmService.addFavoriteFm(fmData.getVideoId(), fmData.getThumbnail(), fmData.getTitle(), fmData.getDesc()).enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {
                if (callback != null)
                    callback.onItemFailed();
            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                LogUtils.log("FM", "ADD=" + json);
                if (callback != null)
                    callback.onItemAdded(fmData);
            }
        });
    }

    /**
     * Loads the list with no channel filter. It reports through the same onDataUpdate and
     * onDataEmpty methods as getFMListByChannel, so one FmDataListCallback can serve both.
     */
    @Override
    public void getFMList(final FmDataListCallback callback) {
        fmService.getFMList().enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {
                LogUtils.log("FM", "FMList =" + errorMsg);
                if (callback != null)
                    callback.onDataEmpty();
            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                LogUtils.log("FM", "FMList =" + json);
                String[] nodes = {"data"};
                FMData fm = GsonUtils.fromJsonNode(json, FMData.class, nodes);
                if (callback != null)
                    callback.onDataUpdate(fm.getList());
            }
        });
    }

    /**
     * Recommendations are mapped to FMCategory rather than FMData, and its list goes to
     * onCategoryList. An error goes to onCategoryEmpty.
     */
    @Override
    public void getRecommendFMList(final FmCategoryCallback callback) {
        fmService.getRecommendFMList().enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {
                LogUtils.log("FM", "FMCategory =" + errorMsg);
                if (callback != null)
                    callback.onCategoryEmpty();
            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                LogUtils.log("FM", "FMCategory =" + json);
                String[] nodes = {"data"};
                FMCategory fmCategory = GsonUtils.fromJsonNode(json, FMCategory.class, nodes);
                if (callback != null)
                    callback.onCategoryList(fmCategory.getList());
            }
        });
    }

    @Override
    public void getFMListByChannel(String channelId, final FmDataListCallback callback) {
        // This calls the service's getFMList overload that takes a channel ID. The reply is parsed
        // exactly as in getFMList.
        fmService.getFMList(channelId).enqueue(new ResponseCallback() {
            @Override
            public void onError(String error, String errorMsg, String json) {
                LogUtils.log("FM", "FMList =" + errorMsg);
                if (callback != null)
                    callback.onDataEmpty();
            }

            @Override
            public void onSuccess(String data, String json) throws JSONException {
                LogUtils.log("FM", "FMList =" + json);
                String[] nodes = {"data"};
                FMData fm = GsonUtils.fromJsonNode(json, FMData.class, nodes);
                if (callback != null)
                    callback.onDataUpdate(fm.getList());
            }
        });
    }
}
