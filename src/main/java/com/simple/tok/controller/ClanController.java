/*
 * Validates clan management input and forwards it to a ClanModelImpl through its ClanCallback
 * interface. Each method checks its ids or fields in a fixed order. The first failure goes to the
 * callback, mostly with code 100999 and a localized hint, and no request is made. Name,
 * description and welcome texts are screened with SensitiveWordFilter2, which the constructor
 * initializes with the application. Where a start hook exists (onRequestStart,
 * onMemberActionStart, onJoinStart), it fires after all checks pass and just before the model
 * call.
 */
package com.simple.tok.controller;

import android.text.TextUtils;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.bean.ClanMember;
import com.simple.tok.bean.Country;
import com.simple.tok.callback.ValueCallback2;
import com.simple.tok.clan.ClanActionCallback;
import com.simple.tok.clan.ClanJoinCallback;
import com.simple.tok.clan.ClanKickCallback;
import com.simple.tok.clan.ClanMemberActionCallback;
import com.simple.tok.clan.ClanNoticeCallback;
import com.simple.tok.clan.ClanRequestCallback;
import com.simple.tok.clan.ClanSwitchCallback;
import com.simple.tok.model.ClanCallback;
import com.simple.tok.model.impl.ClanModelImpl;
import com.simple.tok.utils.SensitiveWordFilter2;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ClanController {

    /**
     * Shared by every method here; each request and its result go through this model with the
     * caller's callback.
     */
    private ClanCallback clanService = new ClanModelImpl();


    public ClanController() {
        // Runs on every construction, so the filter is set up before any check in this controller
        // uses it.
        SensitiveWordFilter2.init(BaseApp.getInstance());
    }

    /**
     * Both ids must be non-empty; otherwise onExitFailed gets the network-error hint and the
     * model's exitClan is not called.
     */
    public void removeClan(String _id, String clan_id, ClanKickCallback quitListener) {
        if ((TextUtils.isEmpty(_id)  || TextUtils.isEmpty(clan_id)) && quitListener != null) {
            quitListener.onExitFailed(ViewUtils.getString2(R.string.net_word_bad_please_try));
        } else {
            clanService.exitClan(_id,clan_id,quitListener);
        }
    }


    public void updateClanWelcome(String _id,String clan_id,String welcome,ClanRequestCallback callback) {

        if ((TextUtils.isEmpty(_id) || TextUtils.isEmpty(clan_id)) && callback != null) {
            callback.onRequestFailed("100999", ViewUtils.getString2(R.string.net_word_bad_please_try));
        } else if (TextUtils.isEmpty(welcome.trim()) && callback != null) {
            callback.onRequestFailed("100999", ViewUtils.getString2(R.string.input_clan_welcome_null_hint));
        } else if (SensitiveWordFilter2.hasSensitiveWord(welcome.trim())) {
            // A banned word only shows a toast; the callback hears nothing and no request is made.
            ToastUtils.getInstance().showShortToastResId(R.string.clan_info_is_ban_hint);
        } else {

            // onRequestStart fires before the request is made.
            if (callback != null) {
                callback.onRequestStart();
            }
            clanService.editClanWelcome(_id,clan_id,welcome,callback);
        }
    }


    /**
     * position must be 0 or more, and the member must carry a user id. onMemberActionStart fires
     * before the request; demote and kick follow the same pattern.
     */
    public void promoteMember(int position,
                              String clan_id,
                              ClanMember clanMember,
                              ClanMemberActionCallback callback) {
        if (position < 0 || TextUtils.isEmpty(clan_id) || clanMember == null || TextUtils.isEmpty(clanMember.getUser_id())) {
            if (callback != null) {
                callback.onMemberActionFailed("100999", "Promotion Error");

            }
        } else {
            if (callback != null) {
                callback.onMemberActionStart();
            }

            clanService.promoteMember(position,clan_id,clanMember,callback);
        }
    }

    /**
     * Uses the same checks and start hook as promoteMember; only the failure text, "Demotion
     * Error", differs.
     */
    public void demoteMember(int position, String clan_id, ClanMember clanMember, ClanMemberActionCallback callback) {

        if (position < 0 || TextUtils.isEmpty(clan_id) || clanMember == null || TextUtils.isEmpty(clanMember.getUser_id())) {
            if (callback != null) {
                callback.onMemberActionFailed("100999", "Demotion Error");
            }
        } else {
            if (callback != null) {
                callback.onMemberActionStart();
            }

            clanService.demoteMember(position,clan_id,clanMember,callback);
        }

    }

    /**
     * isNormalMember is not validated and goes to kickMember after clanMember, a different order
     * from this method's parameters.
     */
    public void kickOutMember(int position, String clan_id, boolean isNormalMember, ClanMember clanMember, ClanMemberActionCallback callback) {
        if (position < 0 || TextUtils.isEmpty(clan_id) || clanMember == null || TextUtils.isEmpty(clanMember.getUser_id())) {
            if (callback != null) {
                callback.onMemberActionFailed("100999", "KickOut Error");

            }
        } else {
            if (callback != null) {
                callback.onMemberActionStart();
            }

            clanService.kickMember(position,clan_id,clanMember,isNormalMember,callback);
        }
    }

    /**
     * Sends the model's dissolveClan request; failed id checks are reported on onDissolveFailed.
     */
    public void leaveClan(String member_id, String clan_id, ClanNoticeCallback callback) {

        if ((TextUtils.isEmpty(member_id) || TextUtils.isEmpty(clan_id)) && callback != null) {
            callback.onDissolveFailed("100999", ViewUtils.getString2(R.string.net_word_bad_please_try));
        } else {
            clanService.dissolveClan(member_id,clan_id,callback);
        }
    }


    /**
     * Only invite and foreign are checked; _id is passed unchecked and echoed as the first
     * argument of onClanActionFailed. The request sent is the model's applyJoinClan.
     */
    public void acceptInvite(String invite, String foreign, String _id, ClanActionCallback callback) {
        if ((TextUtils.isEmpty(invite) || TextUtils.isEmpty(foreign)) && callback != null)
            callback.onClanActionFailed(_id, "100999", ViewUtils.getString2(R.string.net_word_bad_please_try));
        else {
            clanService.applyJoinClan(invite,foreign,_id,callback);

        }

    }


    /**
     * Checks run in this order: avatar file, country, name, description, then sensitive words
     * across name, description and welcome.
     */
    public void createClan(File bitmap,
                           String _id,
                           String clan_name,
                           String desc,
                           String
                                   welcome,
                           Country country,
                           ClanJoinCallback callback) {

        if (bitmap == null && callback != null) {
            callback.onJoinError("100999", ViewUtils.getString2(R.string.upload_clan_avatar_null_hint));

        } else if ((country == null || TextUtils.isEmpty(country.getCountry()) || country.getCountry().contains("world")) && callback != null) {
            callback.onJoinError("100999", ViewUtils.getString2(R.string.no_choose_country_area_hint));

        } else {
            if (TextUtils.isEmpty(clan_name) && callback != null) {
                callback.onJoinError("100999", ViewUtils.getString2(R.string.input_clan_name_null_hint));
            } else if (TextUtils.isEmpty(desc) && callback != null) {
                callback.onJoinError("100999", ViewUtils.getString2(R.string.input_clan_desc_null_hint));
            } else if ((SensitiveWordFilter2.hasSensitiveWord(clan_name) || SensitiveWordFilter2.hasSensitiveWord(desc) || SensitiveWordFilter2.hasSensitiveWord(welcome)) && callback != null) {
                callback.onJoinError("100999", ViewUtils.getString2(R.string.clan_info_is_ban_hint));
            } else {
                // When a callback is given, country and desc are already known to be non-empty
                // here, so welcome is the only field that can be left out of the map.
                String new_country = country.getCountry();

                // Keys sent to the model are user_id, clan_name, country, clan_declar for the
                // description and greeting for the welcome. Example: welcome "" gives a map with
                // no greeting key.
                Map<String, String> data_clan = new HashMap<>();

                data_clan.put("user_id", _id);
                data_clan.put("clan_name", clan_name);

                if (!TextUtils.isEmpty(new_country)) {
                    data_clan.put("country", new_country);
                }
                if (!TextUtils.isEmpty(desc)) {
                    data_clan.put("clan_declar", desc);
                }
                if (!TextUtils.isEmpty(welcome)) {
                    data_clan.put("greeting", welcome);
                }


                if (callback != null) {
                    // onJoinStart fires just before the upload starts.
                    callback.onJoinStart();
                }

                // The avatar file goes to the model separately from the text map.
                clanService.createClan(bitmap,data_clan,callback);
            }
        }
    }


    /**
     * All four values must be non-empty; otherwise onFailed gets code 100999 and "sendInvite
     * Fail".
     */
    public void sendInvite(String clan_id, String _id, String receiver_id, String role, ValueCallback2 callback) {
        if (!TextUtils.isEmpty(clan_id) && !TextUtils.isEmpty(_id) && !TextUtils.isEmpty(receiver_id) && !TextUtils.isEmpty(role)) {
            clanService.sendInviteJoinMsg(clan_id,_id,receiver_id,role,callback);
        } else {
            if (callback != null) {
                callback.onFailed("100999", "sendInvite Fail");
            }
        }
    }


    /**
     * isJoin picks followClan when true and unfollowClan when false; both need non-empty ids.
     */
    public void followClan(String clan_id, String _id, boolean isJoin, ValueCallback2 callback) {
        if (!TextUtils.isEmpty(clan_id) && !TextUtils.isEmpty(_id)) {
            if (isJoin) {
                clanService.followClan(clan_id,_id,callback);
            } else {
                clanService.unfollowClan(clan_id,_id,callback);
            }

        } else {
            if (callback != null) {
                callback.onFailed("100999", "followOrCancelClan Fail");
            }
        }


    }


    /**
     * Uses the same country test as createClan, but its failure is reported in the outer else.
     * Name and description are checked next, and only those two are screened for sensitive words.
     * There is no avatar check, so bitmap is passed on as given.
     */
    public void updateClan(File bitmap, String creator_id, String clan_name, String desc, Country country, ClanInfo clanInfo, ClanJoinCallback callback) {
        if ((country != null && !TextUtils.isEmpty(country.getCountry()) && !country.getCountry().contains("world")) || callback == null) {
            if (TextUtils.isEmpty(clan_name) && callback != null) {
                callback.onJoinError("100999", ViewUtils.getString2(R.string.input_clan_name_null_hint));
            } else if (TextUtils.isEmpty(desc) && callback != null) {
                callback.onJoinError("100999", ViewUtils.getString2(R.string.input_clan_desc_null_hint));
            } else if (callback != null && (SensitiveWordFilter2.hasSensitiveWord(clan_name) || SensitiveWordFilter2.hasSensitiveWord(desc))) {
                callback.onJoinError("100999", ViewUtils.getString2(R.string.clan_info_is_ban_hint));

            } else {
                // Besides clan_id and user_id, only fields that differ from clanInfo are sent.
                // Example: same name and country with a new description gives {clan_id, user_id,
                // clan_declar}.
                Map<String, String> data_clan = new HashMap<>();

                data_clan.put("clan_id", clanInfo.get_id());
                data_clan.put("user_id", creator_id);
                //判断修改了哪些内容

                if (!clanInfo.getName().equals(clan_name)) {
                    data_clan.put("clan_name", clan_name);
                }

                if (!clanInfo.getDesc().equals(desc)) {
                    data_clan.put("clan_declar", desc);
                }

                String new_country = country.getCountry();
                if (!clanInfo.getCountry().equals(new_country)) {
                    data_clan.put("country", new_country);
                }

                if (callback != null) {
                    callback.onJoinStart();
                }
                clanService.editClanInfo(bitmap,data_clan,callback);

            }
        } else {
            callback.onJoinError("100999", ViewUtils.getString2(R.string.no_choose_country_area_hint));
        }


    }




    /**
     * A failure echoes isOpen back, so the caller knows which switch state was not applied.
     */
    public void updateApplySwitch(String userId,
                                  String clanId,
                                  boolean isOpen,
                                  ClanSwitchCallback callback) {

        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(clanId)) {
            clanService.updateApplySwitch(userId,clanId,isOpen,callback);
        } else {
            if (callback != null) {
                callback.onSwitchFailed(isOpen, "applySwitch Fail");
            }
        }


    }


}
