/*
 * Fetches mentoring data through a Retrofit MentorService and passes the results to callbacks
 * supplied by the caller. Each public method enqueues one request and returns at once. The result
 * arrives later in an anonymous ResponseCallback: onSuccess parses the body, and onError maps the
 * failure to a callback method. The only state is the service proxy built in the constructor, so
 * this class enforces no order between the calls. Every callback call is guarded by a null check,
 * so a null callback still sends the request but discards the result.
 */
package com.simple.tok.model.impl;

import com.simple.tok.bean.HotApprentice;
import com.simple.tok.bean.HotMaster;
import com.simple.tok.bean.MentorRelation;
import com.simple.tok.bean.Reward;
import com.simple.tok.mentor.MentorCallback;
import com.simple.tok.mentor.MentorCountCallback;
import com.simple.tok.mentor.MentorRelationCallback;
import com.simple.tok.callback2.ProfileCallback;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.service.MentorService;
import com.simple.tok.utils.GsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MentorModel implements ProfileCallback {

    /**
     * Service proxy created once per model in the constructor and used by every load method.
     */
    private MentorService mentorService;

    public MentorModel() {
        // Retrofit.create builds the MentorService implementation from the Retrofit held by
        // RetrofitClient.getInstance().
        this.mentorService = RetrofitClient.getInstance().getRetrofit().create(MentorService.class);
    }

    @Override
    public void loadApprentices(MentorCallback callback) {
        // The literal "apprentice" is the argument to getApprenticeData; loadMasters passes
        // "master" to getMasterData in the same way.
        mentorService.getApprenticeData("apprentice").enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                // GsonUtils.fromJsonNode gets the whole response and the key "data", and the
                // callback receives only the list taken from the result.
                HotApprentice apprentice = GsonUtils.fromJsonNode(response, HotApprentice.class, "data");
                if (callback != null) {
                    callback.onApprenticeList(apprentice.getList());
                }
            }

            @Override
            public void onError(String code, String error, String response) {
                // Both list loads report failure through onMentorListFailed, so this call alone does
                // not say whether apprentices or masters failed.
                if (callback != null) {
                    callback.onMentorListFailed();
                }
            }
        });
    }

    @Override
    public void loadMentorRewards(String userId,MentorRelationCallback callback) {
        mentorService.getMentorRewardList(userId).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                // The data object is read twice: GsonUtils maps it into a MentorRelation, and
                // user_level and type are read straight from it. optInt gives 0 and optString
                // gives "" when a key is absent.
                JSONObject object=new JSONObject(response).optJSONObject("data");
                MentorRelation relation = GsonUtils.fromJsonObject(object, MentorRelation.class);
                int level=object.optInt("user_level");
                String type=object.optString("type");
                boolean hasProcessingReward = false;
                // With no list, count stays 0 and hasProcessingReward stays false, and the callback still
                // receives the null list.
                int count = 0;
                if (relation.getList() != null) {
                    count = relation.getList().size();
                    hasProcessingReward = hasProcessingReward(relation.getList());
                }

                if (callback != null) {
                    callback.onRelationList(hasProcessingReward, type,level,count, relation.getList());
                }
            }

            @Override
            public void onError(String code, String error, String response) {
                if (callback != null) {
                    callback.onRelationEmpty();
                }
            }
        });
    }

    /**
     * Reports whether any reward of any relation has status "process". The inner break leaves only
     * the reward loop, so the outer check on isProcess is what stops the relation loop. Example:
     * relation A has rewards [done] and relation B has [process, done]; the result is true after
     * B's first reward. Relations whose reward list is null are skipped.
     */
    private boolean hasProcessingReward(List<MentorRelation> relationList) {
        boolean isProcess = false;
        for (int i = 0, size = relationList.size(); i < size; i++) {
            List<Reward> list = relationList.get(i).getReward();
            if (list != null) {
                for (int j = 0; j < list.size(); j++) {
                    Reward reward = list.get(j);
                    if (reward.getStatus().equals("process")) {
                        isProcess = true;
                        break;
                    }
                }
            }
            if (isProcess) {
                break;
            }
        }
        return isProcess;
    }

    @Override
    public void loadRewardRule(MentorCountCallback callback) {
        // On success the two graduation values go to onRewardGoldUpdate, each 0 when its key is
        // absent from data. onError does nothing, so the callback hears nothing when the request
        // fails.
        mentorService.getMentorRewardRule().enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                JSONObject object=new JSONObject(response).optJSONObject("data");
                int master=object.optInt("graduate_master");
                int apprentice=object.optInt("graduate_apprentice");
                if (callback != null) {
                    callback.onRewardGoldUpdate(master, apprentice);
                }
            }

            @Override
            public void onError(String code, String error, String response) {
            }
        });
    }

    @Override
    public void loadMasters(MentorCallback callback) {
        mentorService.getMasterData("master").enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                // Same flow as loadApprentices: the master list goes to onMasterList, and a
                // failure reports the shared onMentorListFailed.
                HotMaster master = GsonUtils.fromJsonNode(response, HotMaster.class, "data");
                if (callback != null) {
                    callback.onMasterList(master.getList());
                }
            }

            @Override
            public void onError(String code, String error, String response) {
                if (callback != null) {
                    callback.onMentorListFailed();
                }
            }
        });
    }

}
