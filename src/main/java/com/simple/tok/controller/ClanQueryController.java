/*
 * Handles read-side clan queries. It checks the required ids or page numbers, then forwards to a
 * ClanModelImpl through ClanCallback. The country list is the exception and goes to a
 * CommonModelImpl through SocialCallback. Failed checks are reported at once on the callback and
 * no request is made.
 */
package com.simple.tok.controller;

import android.text.TextUtils;

import com.simple.tok.R;
import com.simple.tok.clan.ClanInfoCallback;
import com.simple.tok.clan.ClanListCallback;
import com.simple.tok.clan.ClanMemberCallback;
import com.simple.tok.clan.ClanRankCallback;
import com.simple.tok.clan.ClanTransferCallback;
import com.simple.tok.clan.CountryListCallback;
import com.simple.tok.clan.RoomRankCallback;
import com.simple.tok.model.ClanCallback;
import com.simple.tok.callback2.SocialCallback;
import com.simple.tok.model.impl.ClanModelImpl;
import com.simple.tok.model.impl.CommonModelImpl;
import com.simple.tok.utils.ViewUtils;
import com.simple.tok.utils.LogUtils;

public class ClanQueryController {

    private ClanCallback clanQueryService = new ClanModelImpl();
    /**
     * Only getAreaClans uses this second model.
     */
    private SocialCallback clanRankService = new CommonModelImpl();

    /**
     * Joins the ids with commas and adds no trailing comma. Example: {"a","b","c"} gives "a,b,c",
     * {"a"} gives "a", and an empty array gives "".
     */
    private String joinClanIds(String[] clans) {
        StringBuilder sb = new StringBuilder();
        int len = clans.length;
        String id = "";
        for (int i = 0; i < len; ++i) {
            id = clans[i];
            if (i == len - 1) {
                sb.append(id);
            } else {
                sb.append(id+",");
            }

        }
        LogUtils.debug("getClanId", "getClanId" + sb.toString());

        return sb.toString();
    }

    public void getClanById(String clanId, ClanListCallback callback) {
        // With a single id, the joined string is just that id.
        String ids = joinClanIds(new String[]{clanId});
        clanQueryService.getClanById(ids, callback);
    }


    public void getClanMemberState(String _id,String clan_id,ClanMemberCallback callback) {
        if (TextUtils.isEmpty(_id) || TextUtils.isEmpty(clan_id)) {
            if (callback != null) {
                callback.onMemberInfoFailed("100999", ViewUtils.getString2(R.string.net_word_bad_please_try));
            }
            return;
        }

        clanQueryService.getClanDetail(_id,clan_id,callback);
    }

    public void getAreaClans(boolean isRemoveWorld,String lang,CountryListCallback apiListener) {
        clanRankService.getCountryList(isRemoveWorld,lang,apiListener);
    }


    /**
     * Uses the "7Days" period. A missing clan_id reports onRoomRankFailed with true, while the
     * daily rank uses false, so the flag tells the two apart.
     */
    public void getClanRankByWeek(String clan_id, RoomRankCallback listener) {
        if (!TextUtils.isEmpty(clan_id)) {
            clanQueryService.getRoomRankList(clan_id,"7Days",listener);
        } else {
            if (listener != null) {
                listener.onRoomRankFailed(true, ViewUtils.getString2(R.string.request_fail));
            }
        }
    }

    public void getClanList(int mCurrentPage,ClanInfoCallback callback) {
        // Passes the fixed type "clan" to getHotClans along with the page.
        clanQueryService.getHotClans(mCurrentPage,"clan",callback);
    }


    public void getHotClans(int mCurrentPage,ClanInfoCallback callback) {
        // Calls getHotPicClans rather than getHotClans.
        clanQueryService.getHotPicClans(mCurrentPage,callback);
    }


    public void getClanRankByDay(String clan_id, RoomRankCallback listener) {

        if (!TextUtils.isEmpty(clan_id)) {

            clanQueryService.getRoomRankList(clan_id,"24Hours",listener);
        } else {
            if (listener != null) {
                listener.onRoomRankFailed(false, ViewUtils.getString2(R.string.request_fail));
            }
        }
    }

    public void getRecommendClans(int currentPage, String country, ClanRankCallback callback) {

        // Page 0 is accepted; only a negative page or an empty country fails, and the page is
        // echoed back.
        if (TextUtils.isEmpty(country) || currentPage < 0) {
            if (callback != null) {
                callback.onRankListFailed(currentPage, "getRecommendApplyClan Fail");
            }
            return;
        }


        clanQueryService.getRecommendApplyClans(currentPage,country,callback);
    }


    /**
     * Both ids are required; the model's stickClan reports its result on the transfer callback.
     */
    public void stickClan(String loginId,String clanId,ClanTransferCallback callback){
        if (TextUtils.isEmpty(loginId) || TextUtils.isEmpty(clanId)) {
            if (callback != null) {
                callback.onTransferFailed("100999", "stickClan Fail");
            }
            return;
        }
        clanQueryService.stickClan(loginId,clanId,callback);
    }


}
