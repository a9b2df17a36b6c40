/*
 * Listener for chat-room clan events: mic seat changes and status, user and member info, lucky
 * numbers, clan follow results, scene checks, mic bans and users leaving a room. Several methods
 * pass a code and message pair, and many pass booleans and same-typed Strings by position, so
 * implementers must match each declaration's argument order exactly.
 */
package com.simple.tok.callback.misc;

import com.simple.tok.bean.ChatRoomUser;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.bean.ClanMember;
import com.simple.tok.domain.MicStausList;

import java.util.Map;

public interface ClanCallback {
    void onClanUser(ChatRoomUser user);
    /**
     * eventCode is an int here, while onLuckyNumber and onMicNumberResult carry their codes as
     * Strings.
     */
    void onMicChangeFailed(String chatroomId, int eventCode);
    void onClanMic(boolean isTrue, String rid, MicStausList list);
    void onLuckyNumber(boolean success, String luckyNumber, String code, String message);
    void onMicStatusFinished(boolean isTrue, String chatId, boolean needRequest, String rid);
    void onFollowClanResult(boolean success, String clanId, String message);
    void onSceneChecked(String code, String text, String error, String roleName, Map<String, String> mentionedMap);
    void onMicBanned(String clanId, String userId);
    void onClanMember(ClanMember clanMember, ClanInfo clanInfo, int identity, boolean superAdmin);
    /**
     * outTime is a long, so values beyond int range are allowed. The two booleans are positional.
     */
    void onUserOutRoom(String clanId, String userId, long outTime, boolean magic, boolean outRoom);
    /**
     * needRequest comes before chatId here, the reverse of the chatId, needRequest order in
     * onMicStatusFinished.
     */
    void onUserInfoFinished(boolean needRequest, String chatId);
    void onMicNumberResult(String code, String msg);
    void onMicChanged(String chatroomId, String userName, String userId, int micIndex, int eventCode);
}
