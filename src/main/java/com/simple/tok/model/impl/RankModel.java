/*
 * Loads leaderboard data through a Retrofit RankService and turns each asynchronous response into
 * the shape its callback expects. The catalogue call gathers five category lists into a map keyed
 * by name. The five rank calls parse a RankUser that holds the viewer's own entry and a list of
 * users. On the first page (level or status 0), those calls use takeTopThree to move the top three
 * users out of the list into a separate head list, so the list handed on starts at fourth place.
 * Every callback call is skipped when the callback is null.
 */
package com.simple.tok.model.impl;

import com.simple.tok.bean.RankCatalogue;
import com.simple.tok.bean.RankUser;
import com.simple.tok.callback.rank.RankCallback;
import com.simple.tok.callback.rank.RankPageCallback;
import com.simple.tok.callback.rank.RankStatsCallback;
import com.simple.tok.callback.rank.RankUserCallback;
import com.simple.tok.callback2.PayCallback;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.service.RankService;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RankModel implements PayCallback {

    /**
     * Log tag used by every request method in this model.
     */
    private final String tag = PayCallback.class.getSimpleName();

    private RankService rankService;

    public RankModel() {
        this.rankService = RetrofitClient.getInstance().getRetrofit().create(RankService.class);
    }

    @Override
    public void loadRankCatalogue(RankStatsCallback callback) {
        rankService.getRankCatalogue().enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtils.log(tag, "getRankCatalogue=" + response);
                // desc is read from data as the text passed to onRankStats, before the same object
                // is mapped into a RankCatalogue.
                JSONObject jsonObject = new JSONObject(response).optJSONObject("data");
                String time_stamp = jsonObject.optString("desc");
                RankCatalogue stats = GsonUtils.fromJsonObject(jsonObject, RankCatalogue.class);
                // A null mapping result and each null category list are replaced with empty ones,
                // so each of the five map values is a non-null list the caller can iterate.
                if (stats == null) {
                    stats = new RankCatalogue();
                }
                stats.setCharm(stats.getCharm() == null ? new ArrayList<>() : stats.getCharm());
                stats.setRiche(stats.getRiche() == null ? new ArrayList<>() : stats.getRiche());
                stats.setPerson(stats.getPerson() == null ? new ArrayList<>() : stats.getPerson());
                stats.setClan(stats.getClan() == null ? new ArrayList<>() : stats.getClan());
                stats.setMagic(stats.getMagic() == null ? new ArrayList<>() : stats.getMagic());

                // The map keys match the category names: charm, riche, person, clan and magic.
                Map<String, Object> map = new HashMap<>();
                map.put("charm", stats.getCharm());
                map.put("riche", stats.getRiche());
                map.put("person", stats.getPerson());
                map.put("clan", stats.getClan());
                map.put("magic", stats.getMagic());
                if (callback != null) {
                    callback.onRankStats(time_stamp, map);
                }
            }

            @Override
            public void onError(String code, String error, String response) {
                if (callback != null) {
                    callback.onRankStatsFailed();
                }
            }
        });
    }

    @Override
    public void loadMagicRank(int level, String scene, RankUserCallback callback) {
        // Magic rank has its own endpoint and reports through RankUserCallback, which receives the
        // scene itself rather than an end flag.
        rankService.getMagicRankData(level, scene).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtils.log(tag, "getMagicRankData=" + response);
                RankUser leader = GsonUtils.fromJsonNode(response, RankUser.class, "data");
                List<RankUser> headList = new ArrayList<>();
                // The head list is filled only on level 0 with a non-empty list. Any other level,
                // or an empty or null list, sends an empty head list and leaves the list
                // untouched. takeTopThree must run before the callback because it removes the head
                // users from leader.getList().
                if (level == 0 && leader.getList() != null && leader.getList().size() > 0) {
                    headList = takeTopThree(leader.getList());
                }
                if (callback != null) {
                    callback.onRankUser(level, scene, leader.getMine(), headList, leader.getList());
                }
            }

            @Override
            public void onError(String code, String error, String response) {
                if (callback != null) {
                    callback.onRankUserFailed(level, scene);
                }
            }
        });
    }

    @Override
    public void loadCharmRank(int level, String scene, RankCallback callback) {
        // Charm and riche ranks use the same getLeaderBorderData endpoint and differ only in the
        // third argument.
        rankService.getLeaderBorderData(level, scene, "charm").enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtils.log(tag, "getCharmRankData=" + response);

                RankUser leader = GsonUtils.fromJsonNode(response, RankUser.class, "data");
                List<RankUser> headList = new ArrayList<>();
                if (level == 0 && leader.getList() != null && leader.getList().size() > 0) {
                    headList = takeTopThree(leader.getList());
                }
                // isEnd is 1 only when scene is "last" and 0 for any other scene. The failure path
                // derives it the same way, so both callbacks carry matching flags.
                int isEnd = scene.equals("last") ? 1 : 0;
                if (callback != null) {
                    callback.onRankList(level, isEnd, leader.getMine(), headList, leader.getList());
                }
            }

            @Override
            public void onError(String code, String error, String response) {
                int isEnd = scene.equals("last") ? 1 : 0;
                if (callback != null) {
                    callback.onRankListFailed(level, isEnd);
                }
            }
        });
    }

    @Override
    public void loadRicheRank(int level, String scene, RankCallback callback) {
        // Same flow as loadCharmRank, with "riche" as the category argument.
        rankService.getLeaderBorderData(level, scene, "riche").enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtils.log(tag, "getRicheRankData=" + response);

                RankUser leader = GsonUtils.fromJsonNode(response, RankUser.class, "data");
                List<RankUser> headList = new ArrayList<>();
                if (level == 0 && leader.getList() != null && leader.getList().size() > 0) {
                    headList = takeTopThree(leader.getList());
                }
                int isEnd = scene.equals("last") ? 1 : 0;
                if (callback != null) {
                    callback.onRankList(level, isEnd, leader.getMine(), headList, leader.getList());
                }
            }

            @Override
            public void onError(String code, String error, String response) {
                int isEnd = scene.equals("last") ? 1 : 0;
                if (callback != null) {
                    callback.onRankListFailed(level, isEnd);
                }
            }
        });
    }

    @Override
    public void loadPersonRank(int status, RankPageCallback callback) {
        rankService.getPersonRankData(status).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtils.log(tag, "getPersonRankData=" + response);
                RankUser leader = GsonUtils.fromJsonNode(response, RankUser.class, "data");
                List<RankUser> headList = new ArrayList<>();
                // Person and clan ranks key the first page on status instead of level. They report
                // through RankPageCallback, which takes neither a scene nor an end flag.
                if (status == 0 && leader.getList() != null && leader.getList().size() > 0) {
                    headList = takeTopThree(leader.getList());
                }
                if (callback != null) {
                    callback.onRankUsers(status, leader.getMine(), headList, leader.getList());
                }
            }

            @Override
            public void onError(String code, String error, String response) {
                if (callback != null) {
                    callback.onRankPageFailed(status);
                }
            }
        });
    }

    @Override
    public void loadClanRank(int status, RankPageCallback callback) {
        rankService.getClanRankData(status).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtils.log(tag, "getClanRankData=" + response);
                RankUser leader = GsonUtils.fromJsonNode(response, RankUser.class, "data");
                List<RankUser> headList = new ArrayList<>();
                // Same first-page split as loadPersonRank, applied to the clan list.
                if (status == 0 && leader.getList() != null && leader.getList().size() > 0) {
                    headList = takeTopThree(leader.getList());
                }
                if (callback != null) {
                    callback.onRankUsers(status, leader.getMine(), headList, leader.getList());
                }
            }

            @Override
            public void onError(String code, String error, String response) {
                if (callback != null) {
                    callback.onRankPageFailed(status);
                }
            }
        });
    }

    // Moves the first three users out of the list, padding with empty users up to three
    private List<RankUser> takeTopThree(List<RankUser> list) {
        // Always returns exactly three entries and changes the caller's list. Example: with 5
        // users, the first three are returned and the list keeps the other 2. With 2 users, both
        // are returned, one new RankUser is appended as padding and the list is left empty. With 0
        // users, three padding entries are returned.
        int size = list.size();
        List<RankUser> tmpList = new ArrayList<>();
        if (size > 3) {
            for (int i = 0; i < 3; i++) {
                tmpList.add(list.get(i));
            }
            // removeAll drops each list element for which tmpList.contains is true, judged by
            // RankUser.equals.
            list.removeAll(tmpList);
        } else {
            for (int i = 0; i < size; i++) {
                tmpList.add(list.get(i));
            }
            list.removeAll(tmpList);
            // newSize is 3 - size, computed once; for size 3 it is 0 and nothing is padded.
            for (int i = 0, newSize = 3 - size; i < newSize; i++) {
                tmpList.add(new RankUser());
            }
        }
        return tmpList;
    }


}
