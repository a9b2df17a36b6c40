package com.simple.tok.clan;

import com.simple.tok.bean.ClanMember;

/**
 * Change, remove and update carry an int what; message and refresh carry none.
 */
public interface ClanMemberActionCallback {
    void onMemberChange(int what, String memberId, ClanMember member);

    void onMemberRemove(int what, String memberId, ClanMember member);

    void onMemberUpdate(int what, String memberId, boolean success, ClanMember member);

    void onMemberMessage(String memberId, String message);

    void onMemberRefresh();
}
