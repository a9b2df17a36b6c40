/*
 * Implements the ClanCallback operations against a Retrofit-created ClanService: each method
 * enqueues one asynchronous request and, when it finishes, calls a method on the listener it was
 * given. The methods share no state beyond the service and a log tag, so they can be called in any
 * order. Every use of a listener is null-checked, so a caller may pass null to ignore the result.
 * Replies are read either with org.json for single fields under "data" or with GsonUtils mapping a
 * node into beans such as ClanInfo, ClanMember and RoomRank. Many methods echo their own arguments
 * back through the callback so the caller can match a reply to its request.
 */
package com.simple.tok.model.impl;

import android.text.TextUtils;

import com.simple.tok.bean.ClanInfo;
import com.simple.tok.bean.ClanMember;
import com.simple.tok.bean.RoomRank;
import com.simple.tok.callback.ValueCallback2;
import com.simple.tok.clan.ClanActionCallback;
import com.simple.tok.clan.ClanInfoCallback;
import com.simple.tok.clan.ClanJoinCallback;
import com.simple.tok.clan.ClanKickCallback;
import com.simple.tok.clan.ClanListCallback;
import com.simple.tok.clan.ClanMemberActionCallback;
import com.simple.tok.clan.ClanMemberCallback;
import com.simple.tok.clan.ClanNoticeCallback;
import com.simple.tok.clan.ClanRankCallback;
import com.simple.tok.clan.ClanRequestCallback;
import com.simple.tok.clan.ClanSwitchCallback;
import com.simple.tok.clan.ClanTransferCallback;
import com.simple.tok.clan.RoomRankCallback;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.model.ClanCallback;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.service.ClanService;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;

import okhttp3.MultipartBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClanModelImpl implements ClanCallback {

    /**
     * Created once in the constructor; every method enqueues its call through it.
     */
    private ClanService service;
    /**
     * Used only by getClanDetail and getRoomRankList; the other log calls pass the literal
     * "ClanModel".
     */
    private final String tag = "ClanModelImpl";
    public ClanModelImpl(){
        service = RetrofitClient.getInstance().getRetrofit().create(ClanService.class);
    }

    @Override
    public void dissolveClan(String userId, String clanId, final ClanNoticeCallback callback) {
        service.dissolveClan(userId, clanId).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                // The clan id comes from the method argument, not from the reply, so the caller
                // learns which clan was dissolved.
                if (null != callback) callback.onDissolveSuccess(clanId);
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if (null != callback) callback.onDissolveFailed(code, errorMessage);
            }
        });
    }

    @Override
    public void getRecommendApplyClans(int pageNo, String lang, ClanRankCallback callback) {
         // The service takes lang before pageNo, the reverse of this method's parameter order.
         service.getRecommendApplyClan(lang, pageNo).enqueue(new ResponseCallback() {
             @Override
             public void onSuccess(String code, String jsonObject) throws JSONException {
                 LogUtils.log("ClanModel", "getRecommendApplyClan="+jsonObject);
                 // The "data" node is mapped to ClanInfo, and the clans are read from getClans()
                 // rather than getList().
                 ClanInfo clanInfo = GsonUtils.fromJsonNode(jsonObject, ClanInfo.class, "data");
                 // pageNo is echoed on both success and failure so the caller can tell which page
                 // the result belongs to.
                 if (null != callback) callback.onRankList(pageNo, clanInfo.getClans());
             }

             @Override
             public void onError(String code, String errorMessage, String jsonObject) {
                 LogUtils.log("ClanModel", "getRecommendApplyClan="+jsonObject);
                 if (null != callback) callback.onRankListFailed(pageNo, errorMessage);
             }
         });
    }

    @Override
    public void updateApplySwitch(String userId, String clanId, boolean verify, ClanSwitchCallback callback) {
        // The flag is sent as text, for example verify=true sends "on" and verify=false sends
        // "off".
        String settings = verify ? "on" : "off";
        service.updateClanVerify(userId, clanId, settings).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtils.log("ClanModel", "updateApplySwitch="+jsonObject);
                // The callback gets back the requested value, not one read from the reply, so the
                // caller's switch state follows what it asked for.
                if (null != callback) callback.onSwitch(verify);
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                // Failure also returns the requested value, so the caller knows which setting did
                // not apply.
                if (null != callback) callback.onSwitchFailed(verify, errorMessage);
            }
        });
    }


    @Override
    public void stickClan(String clanId, String userId, final ClanTransferCallback callback) {
        // Note the argument order clanId then userId, unlike dissolveClan; the result goes through
        // the transfer pair onTransferDone and onTransferFailed.
        service.stickClan(clanId,userId).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                if (null != callback) callback.onTransferDone();
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if (null != callback) callback.onTransferFailed(code, errorMessage);
            }
        });
    }

    @Override
    public void editClanWelcome(String userId, String clanId, String notice, ClanRequestCallback callback) {
        service.editClanWelcome(userId, clanId, notice).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                // Success hands back the notice text that was sent, since nothing is read from the
                // reply.
                if (null != callback) callback.onRequestSuccess(notice);
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if (null != callback) callback.onRequestFailed(code, errorMessage);
            }
        });
    }

    @Override
    public void createClan(File clanCover, Map<String,String> paramMap, ClanJoinCallback callback) {
        // The cover file becomes a multipart part named "avatar" alongside the text fields from
        // paramMap; editClanInfo builds its body the same way.
        List<MultipartBody.Part> bodies = RetrofitClient.getInstance().buildRequestBody(clanCover, "avatar", paramMap);
        service.createClan(bodies).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                JSONObject dataObj = new JSONObject(jsonObject).optJSONObject("data");
                // The new clan's id is read from data.clan_id and reported through onJoinResult,
                // the same method editClanInfo calls with an empty id.
                String clanId = dataObj.optString("clan_id");
                if (null != callback) callback.onJoinResult(clanId);
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if(null != callback) callback.onJoinError(code, errorMessage);
            }
        });
    }

    @Override
    public void getHotPicClans(int page, ClanInfoCallback callback) {
        service.getHotPicClan(page).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                // Hot-picked clans are read from ClanInfo.getList(), while the recommend and by-id
                // queries read getClans().
                ClanInfo clanInfo = GsonUtils.fromJsonNode(jsonObject, ClanInfo.class, "data");
                if(null != callback) callback.onClanInfo(clanInfo.getList());
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                // Only the message reaches the listener; the error code is dropped.
                if (null != callback) callback.onError(errorMessage);
            }
        });
    }

    @Override
    public void applyJoinClan(String userId, String clanId, String inviterId, ClanActionCallback callback) {
        //申请加入
        Map<String,String> params = new HashMap<>();
        params.put("clan_id", clanId);
        params.put("user_id", userId);
        // inviter_id is sent only when non-empty, so a null or empty inviter leaves the key out of
        // the request.
        if(!TextUtils.isEmpty(inviterId)){
            params.put("inviter_id", inviterId);
        }
        service.applyJoinClan(params).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                JSONObject dataObj = new JSONObject(jsonObject).optJSONObject("data");
                // is_join defaults to false when the key is missing, and the value is passed on
                // with the clan id and inviter id.
                boolean isJoin = dataObj.optBoolean("is_join", false);
                if (null != callback) callback.onClanActionResult(isJoin, clanId, inviterId);
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                // Failure reports the inviter id with the code and message, but not the clan id.
                if(null != callback) callback.onClanActionFailed(inviterId, code, errorMessage);
            }
        });
    }


    @Override
    public void getClanDetail(String userId, String clanId, ClanMemberCallback callback) {
        service.getClanDetail(userId, clanId).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                // The whole reply is logged before parsing.
                LogUtils.log(tag,"ClanDetail:"+jsonObject);
                JSONObject dataObj = new JSONObject(jsonObject).optJSONObject("data");
                //自己在家族中的地位
                String userPositionInClan = dataObj.optString("position");
                // The same "clan" node is mapped twice, once as ClanInfo and once as ClanMember,
                // and both objects go to onMemberInfo.
                ClanInfo clanInfo = GsonUtils.fromJsonObjectNode(dataObj, ClanInfo.class, "clan");
                ClanMember clan = GsonUtils.fromJsonObjectNode(dataObj, ClanMember.class,"clan");
                if(null != callback) callback.onMemberInfo(userPositionInClan, clanInfo, clan);
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if(null != callback) callback.onMemberInfoFailed(code, errorMessage);
            }
        });
    }

    @Override
    public void demoteMember(int adapterPosition, String clanId, final ClanMember member, final ClanMemberActionCallback callback) {
        // InfoDetail._id is sent with the target member's user id and the clan id; adapterPosition
        // and member are not sent and only come back through onMemberDemoted.
        service.demoteMemberByClan(InfoDetail._id, member.getUser_id(), clanId).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
               // The adapter position lets the caller update the right list row without searching
               // for the member.
               if (null != callback) callback.onMemberDemoted(adapterPosition, clanId, member);
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if (null != callback) callback.onMemberActionFailed(code, errorMessage);
            }
         });
    }

    @Override
    public void promoteMember(int adapterPosition, String clanId, final ClanMember member, final ClanMemberActionCallback callback) {
        // Built like demoteMember, with InfoDetail._id and the member's user id; success echoes
        // position, clan id and member.
        service.promotionMemberByClan(InfoDetail._id, member.getUser_id(), clanId).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                if (null != callback) callback.onMemberPromoted(adapterPosition, clanId, member);
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                // Promote, demote and kick all fail through onMemberActionFailed, which does not
                // say which action failed.
                if (null != callback) callback.onMemberActionFailed(code, errorMessage);
            }
        });
    }

    @Override
    public void kickMember(int adapterPosition,String clanId, final ClanMember member,final boolean isNormalMember, final ClanMemberActionCallback callback) {
        // Sent with the same three arguments as promote and demote.
        service.kickMemberByClan(InfoDetail._id, member.getUser_id(), clanId).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                // isNormalMember is not part of the request. It only travels back through the
                // callback.
                if (null != callback) callback.onMemberKicked(adapterPosition, clanId, isNormalMember, member);
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if(null != callback) callback.onMemberActionFailed(code, errorMessage);
            }
        });
    }

    @Override
    public void getClanById(String clanId, final ClanListCallback callback) {
        // Looks up one clan id but reports a list, taken from ClanInfo.getClans() under "data".
        service.getClanById(clanId).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtils.log("ClanModel", "jsonObject="+jsonObject);
                ClanInfo clanInfo = GsonUtils.fromJsonNode(jsonObject, ClanInfo.class, "data");
                if(null != callback) callback.onClanList( clanInfo.getClans());
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {

            }
        });
    }

    @Override
    public void exitClan(final String userId, String clanId, final ClanKickCallback callback) {
        service.exitClan(userId, clanId).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                // Success echoes the userId argument; failure passes only the message, without the
                // code.
                if (null != callback) callback.onExitSuccess(userId);
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if (null != callback) callback.onExitFailed(errorMessage);
            }
        });
    }

    @Override
    public void editClanInfo(File clanCover, Map<String,String> paramMap, final ClanJoinCallback callback) {

        List<MultipartBody.Part> bodies = RetrofitClient.getInstance().buildRequestBody(clanCover, "avatar", paramMap);
        service.editClanInfo(bodies).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                // No id is read from the reply, so onJoinResult gets an empty string here, unlike
                // createClan, which passes the new clan id.
                if(null != callback) callback.onJoinResult("");
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if(null != callback) callback.onJoinError(code, errorMessage);
            }
        });
    }

    @Override
    public void followClan(String clanId, String userId, ValueCallback2 vc) {
        // Following and unfollowing share one endpoint, and the third argument, "follow" or
        // "cancel", picks the action.
        service.followOrCancelClan(clanId, userId, "follow").enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                if(null != vc) vc.onDone();
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if(null != vc) vc.onFailed(code, errorMessage);
            }
        });
    }

    @Override
    public void unfollowClan(String clanId, String userId, ValueCallback2 vc) {
        // Same endpoint as followClan, with "cancel" as the action.
        service.followOrCancelClan(clanId, userId, "cancel").enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                if(null != vc) vc.onDone();
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if(null != vc) vc.onFailed(code, errorMessage);
            }
        });
    }

    @Override
    public void getHotClans(int page, String type, final ClanInfoCallback callback) {
        // page and type go straight to the service; the reply is read exactly as in
        // getHotPicClans.
        service.getHotClan(page, type).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                ClanInfo clanInfo = GsonUtils.fromJsonNode(jsonObject, ClanInfo.class, "data");
                if(null != callback) callback.onClanInfo(clanInfo.getList());
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if (null != callback) callback.onError(errorMessage);
            }
        });
    }

    @Override
    public void getRoomRankList(String clanId, String period, final RoomRankCallback callback) {
        // period is sent to the server as given and also drives the isSeven flag below.
        service.getRoomRankList(clanId, period).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtils.log(tag,  "getRoomRankList="+jsonObject);
                JSONObject dataObj = new JSONObject(jsonObject).optJSONObject("data");
                String totalGold = dataObj.optString("totalGold");
                String updateTime = dataObj.optString("updateTime");
                // The whole data object is mapped to RoomRank for the user's own entry and the
                // list, while totalGold and updateTime are read directly as strings.
                RoomRank rankList = GsonUtils.fromJsonObject(dataObj, RoomRank.class);
                // isSeven is true only for the exact string "7Days"; any other value gives false.
                // equals is called on period, so period must not be null.
                boolean isSeven = period.equals("7Days") ? true : false;
                if (null != callback) callback.onRoomRank(isSeven, totalGold, updateTime, rankList.getMine(), rankList.getList());
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                // Failure reports the same flag so the caller knows which period's load failed.
                boolean isSeven = period.equals("7Days") ? true : false;
                if (null != callback) callback.onRoomRankFailed(isSeven, errorMessage);
            }
        });

    }

    @Override
    public void sendInviteJoinMsg(String clanId, String sendUserId, String receiverUserId, String type, ValueCallback2 vc) {
        // type is passed straight to the service; this method gives it no meaning of its own.
        service.sendInviteJoinMsg(clanId, sendUserId, receiverUserId, type).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                if (null != vc) vc.onDone();
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if (null != vc) vc.onFailed(code, errorMessage);
            }
        });
    }
}
