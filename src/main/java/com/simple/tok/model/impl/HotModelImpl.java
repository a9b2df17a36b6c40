/*
 * Loads the ranking lists and home banners from HotService, each as one asynchronous request with
 * the result sent to a callback. Ranking calls echo the caller's page or position back on both
 * success and failure, so a list screen can tell which page or tab finished. The "data" node is
 * mapped into HotUserInfo or ClanInfo and only the inner list is passed on. Banner loading first
 * reads a channel value from the app's manifest metadata, then drops entries whose time window
 * does not include the current moment before reporting the rest.
 */
package com.simple.tok.model.impl;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.simple.tok.bean.Banner;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.bean.HotUserInfo;
import com.simple.tok.callback.ListPositionCallback;
import com.simple.tok.home.BannerListCallback;
import com.simple.tok.model.HotModel;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.service.HotService;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

// 热度排行
public class HotModelImpl implements HotModel {

    /**
     * Built once in the constructor and shared by every request; calls are asynchronous and may
     * finish in any order.
     */
    private HotService hotService;

    public HotModelImpl() {
        hotService = RetrofitClient.getInstance().getRetrofit().create(HotService.class);
    }


    @Override
    public void loadHotUsersOrClans(String type, int position, ListPositionCallback listUser) {
        // type and position are both sent; position comes back through onItems or onItemsFailed so
        // the caller can find the right list.
        hotService.getHotUserOrClan(type, position).enqueue(new ResponseCallback() {

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if (listUser != null) {
                    listUser.onItemsFailed(position);
                }
            }

            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtils.log("HotModelImpl", "getHotUserOrClan=" + jsonObject);

                // The empty list is only a placeholder; both branches below replace it with the
                // parsed list.
                List<?> baseBeanList = new ArrayList<>();
                // Only the exact string "user" parses users; any other type, such as "clan", is
                // read as ClanInfo.
                if (type.equals("user")) {
                    HotUserInfo contents = GsonUtils.fromJsonNode(jsonObject, HotUserInfo.class, "data");
                    baseBeanList = contents.getList();
                } else {
                    ClanInfo clanInfo = GsonUtils.fromJsonNode(jsonObject, ClanInfo.class, "data");
                    baseBeanList = clanInfo.getList();
                }
                if (listUser != null) {
                    listUser.onItems(baseBeanList, position);
                }
            }


        });
    }


    @Override
    public void loadHotClans(int page, ListPositionCallback listUser) {
        // Clan-only ranking; the page number is echoed back with the list or in the failure call.
        hotService.getHotClanList(page).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if (listUser != null) {
                    listUser.onItemsFailed(page);
                }
            }

            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtils.log("HotModelImpl", "getHotUserOrClan=" + jsonObject);

                List<ClanInfo> baseBeanList = new ArrayList<>();
                ClanInfo clanInfo = GsonUtils.fromJsonNode(jsonObject, ClanInfo.class, "data");
                // The list comes from the ClanInfo wrapper under "data".
                baseBeanList = clanInfo.getList();
                if (listUser != null) {
                    listUser.onItems(baseBeanList, page);
                }
            }
        });
    }


    @Override
    public void loadOnlineUsers(int page, ListPositionCallback listUser) {
        // Users ranked by online status, one page at a time; both outcomes report the page.
        hotService.getHotUserByOnline(page).enqueue(new ResponseCallback() {

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                LogUtils.log("HotModelImpl", "getHotUserByOnline=" + jsonObject);
                if (listUser != null) {
                    listUser.onItemsFailed(page);
                }
            }

            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtils.log("HotModelImpl", "getHotUserByOnline=" + jsonObject);
                HotUserInfo onlines = GsonUtils.fromJsonNode(jsonObject, HotUserInfo.class, "data");
                if (listUser != null) {
                    listUser.onItems(onlines.getList(), page);
                }
            }
        });
    }

    @Override
    public void loadUpMicUsers(int page, ListPositionCallback listUser) {
        // Users ranked by time on mic; same page echo as the other ranking loads.
        hotService.getUserByUpMicTime(page).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if (listUser != null) {
                    listUser.onItemsFailed(page);
                }
            }

            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtils.log("HotModelImpl", "getUserByUpMicTime=" + jsonObject);
                HotUserInfo onMicUserInfo = GsonUtils.fromJsonNode(jsonObject, HotUserInfo.class, "data");
                if (listUser != null) {
                    listUser.onItems(onMicUserInfo.getList(), page);
                }

            }
        });
    }


    @Override
    public void loadBanners(String type, BannerListCallback listCallback) {

        // The channel comes from the app's manifest metadata and falls back to "android" only when
        // the package lookup throws.
        String cha;
        try {
            ApplicationInfo appInfo = ViewUtils.getAppContext().getPackageManager()
                    .getApplicationInfo(ViewUtils.getAppContext().getPackageName(),
                            PackageManager.GET_META_DATA);
            // Bundle.getString returns null when the key is absent, so cha may be null here, not
            // the fallback.
            cha = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            cha = "android";
        }

        // Sends the channel and banner type; failures are ignored and the callback is not called.
        hotService.getBanner(cha, type).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
            }

            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtils.log("HotModel", "getBannerRequest:" + jsonObject);
                Banner response = GsonUtils.fromJsonNode(jsonObject, Banner.class, "data");
                List<Banner> banners = response.getBanner();
                // A null or empty banner list skips both the filter and the callback.
                if (banners != null && banners.size() > 0) {
                    // Drop banners that have expired or have not started yet
                    for (int i = banners.size() - 1; i >= 0; i--) {
                        // Times are compared with System.currentTimeMillis, so they are epoch
                        // milliseconds stored as strings. With begin 1000 and end 5000, now 3000
                        // keeps the banner, while now 5000 (end <= now) or now 1000 (begin >= now)
                        // removes it. Walking from the last index down means remove(i) never
                        // shifts an entry that has not been checked yet.
                        if ((Long.parseLong(banners.get(i).getEnd_time())) <= System.currentTimeMillis() || Long.parseLong(banners.get(i).getBegin_time()) >= System.currentTimeMillis()) {
                            banners.remove(i);
                        }
                    }
                    // The callback fires only when at least one banner is still in its window; if
                    // all are filtered out, nothing is reported.
                    if (listCallback != null && banners.size() > 0) {
                        listCallback.onBannerList(banners);
                    }
                }

            }
        });


    }
}
