package com.simple.tok.callback.misc;

import com.simple.tok.bean.ChatRoomUser;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.bean.ClanMember;
import com.simple.tok.domain.MicStausList;

import java.util.Map;

/**
 * This interface has thirteen abstract methods, and each implementer must define them all. Adding
 * one breaks every existing implementer.
 */
public interface ClanCallback {
    void onClanUser(ChatRoomUser user);
    /**
     * addNum is a String while count is an int.
     */
    void onClanCount(String addNum, int count);
    void onClanMic(boolean isTrue, String rid, MicStausList list);
    void onClanJoin(boolean isTrue, String msg, String accid, String rid);
    /**
     * The parameter order is boolean, String, boolean, String, and the compiler cannot catch the
     * two booleans swapped.
     */
    void onClanLeave(boolean isTrue, String accid, boolean close, String rid);
    void onClanRename(boolean isTrue, String name, String sname);
    void onClanNotice(String nickName, String name, String sid, String rid, Map<String, String> map);
    void onClanInvite(String user_name, String invite_user_global_id);
    /**
     * msg is an int and precision a boolean; go by the types, not the names.
     */
    void onClanMember(ClanMember shutUpUser, ClanInfo callUrl, int msg, boolean precision);
    /**
     * totalNm is a long, so values beyond int range are allowed. The two booleans are positional.
     */
    void onClanGift(String nameS, String flags, long totalNm, boolean packUrl, boolean direction);
    void onClanStatus(boolean itemLevel, String roomId);
    void onClanMessage(String itemKey, String itemInfo);
    /**
     * The two trailing ints are positional, and swapping them compiles without error.
     */
    void onClanLevel(String rid, String name, String from, int url, int url1);
}
