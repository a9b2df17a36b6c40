/*
 * Declares clan operations that return nothing and report through a callback argument. Most calls
 * identify the acting user and the clan by string ids. Member role changes carry the row position
 * and the ClanMember, and the paged lists carry a page number.
 */
package com.simple.tok.model;

import com.simple.tok.bean.ClanMember;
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

import java.io.File;
import java.util.Map;

/**
 * Clan operations: create and edit, join and leave, members and their roles, invites, follows,
 * lists and ranks. Implemented by ClanModelImpl.
 */
public interface ClanCallback {

    /**
     * Create and edit both take the cover image as a File plus the other fields as a string map,
     * and both report through ClanJoinCallback.
     */
    void createClan(File clanCover, Map<String, String> paramMap, ClanJoinCallback callback);

    void editClanInfo(File clanCover, Map<String, String> paramMap, ClanJoinCallback callback);

    void editClanWelcome(String userId, String clanId, String notice, ClanRequestCallback callback);

    /**
     * The boolean verify is the new state of the clan's apply switch.
     */
    void updateApplySwitch(String userId, String clanId, boolean verify, ClanSwitchCallback callback);

    void applyJoinClan(String userId, String clanId, String inviterId, ClanActionCallback callback);

    void exitClan(String userId, String clanId, ClanKickCallback callback);

    void dissolveClan(String userId, String clanId, ClanNoticeCallback callback);

    /**
     * Promote, demote and kick all take the row's adapter position with the ClanMember and share
     * ClanMemberActionCallback, so one callback type serves all three.
     */
    void promoteMember(int adapterPosition, String clanId, ClanMember member, ClanMemberActionCallback callback);

    void demoteMember(int adapterPosition, String clanId, ClanMember member, ClanMemberActionCallback callback);

    /**
     * Only kickMember adds a flag, isNormalMember, about the member being removed.
     */
    void kickMember(int adapterPosition, String clanId, ClanMember member, boolean isNormalMember,
                    ClanMemberActionCallback callback);

    /**
     * Invites, follows and unfollows report through ValueCallback2 rather than a clan-specific
     * callback.
     */
    void sendInviteJoinMsg(String clanId, String sendUserId, String receiverUserId, String type, ValueCallback2 vc);

    void followClan(String clanId, String userId, ValueCallback2 vc);

    void unfollowClan(String clanId, String userId, ValueCallback2 vc);

    void stickClan(String clanId, String userId, ClanTransferCallback callback);

    void getClanDetail(String userId, String clanId, ClanMemberCallback callback);

    void getClanById(String clanId, ClanListCallback callback);

    /**
     * getHotClans also takes a type string, and getRecommendApplyClans a lang string, beside the
     * page number.
     */
    void getHotClans(int page, String type, ClanInfoCallback callback);

    void getHotPicClans(int page, ClanInfoCallback callback);

    void getRecommendApplyClans(int pageNo, String lang, ClanRankCallback callback);

    /**
     * Ranks are asked for one clan over a period given as a string.
     */
    void getRoomRankList(String clanId, String period, RoomRankCallback callback);
}
