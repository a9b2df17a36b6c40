/*
 * Declares the clan operations a caller can request: searching and loading clans, members, notices
 * and rankings; creating, editing, deleting and transferring clans; and managing member roles,
 * mutes, levels and kicks. Every method returns void and takes as its last argument a callback
 * specific to the operation, which receives the outcome.
 */
package com.simple.tok.callback2;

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

public interface ClanCallback {

    void getClanInfo(int page, String keyword, ClanInfoCallback clanInfoCallback);

    void getClanList(String clanId, ClanListCallback clanListCallback);

    /**
     * The clan id is an int here, as in setMemberMuted, getClanById, updateMemberLevel and
     * getClanRank, while the other clan calls take it as a String, so callers must supply
     * whichever form each method expects.
     */
    void changeMemberRole(int clanId, String userId, ClanMember clanMember,
                          ClanMemberActionCallback clanMemberActionCallback);

    void getRoomRank(String clanId, String rankType, RoomRankCallback roomRankCallback);

    void getClanNotice(String clanId, String type, ClanNoticeCallback clanNoticeCallback);

    /**
     * Has exactly the same parameter list and callback type as uploadClanImage, so the two can be
     * told apart at call sites only by name. paramsMap holds string key-value pairs that go with
     * the file.
     */
    void uploadClanFile(File file, Map<String, String> paramsMap, ClanJoinCallback clanJoinCallback);

    /**
     * Creation, deletion and editing report through the generic ValueCallback2 rather than a
     * clan-specific callback type.
     */
    void createClan(String userId, String clanName, String clanImage,
                    String clanDesc, ValueCallback2 clanCreateCallback);

    void requestClan(String userId, String identity, String applicantText,
                     ClanRequestCallback clanRequestCallback);

    void deleteClan(String clanId, String deleteReason, ValueCallback2 clanDeleteCallback);

    void setClanSwitch(String clanId, String switchType, boolean enabled,
                       ClanSwitchCallback clanSwitchCallback);

    void uploadClanImage(File file, Map<String, String> paramsMap, ClanJoinCallback clanJoinCallback);

    void getClanMembers(String clanId, String memberId, ClanMemberCallback clanMemberCallback);

    void setMemberMuted(int clanId, String userId, ClanMember clanMember, boolean enabled,
                        ClanMemberActionCallback clanMemberActionCallback);

    void getClanById(int clanId, ClanInfoCallback clanInfoCallback);

    void handleClanAction(String clanId, String userId, String actionType,
                          ClanActionCallback clanActionCallback);

    void kickClanMember(String clanId, String userId, ClanKickCallback clanKickCallback);

    void updateMemberLevel(int clanId, String userId, ClanMember clanMember,
                           ClanMemberActionCallback clanMemberActionCallback);

    void transferClan(String clanId, String targetUserId, ClanTransferCallback clanTransferCallback);

    void editClan(String clanId, String editText, ValueCallback2 clanEditCallback);

    void getClanRank(int clanId, String rankType, ClanRankCallback clanRankCallback);
}
