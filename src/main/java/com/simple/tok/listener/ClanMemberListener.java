package com.simple.tok.listener;

import com.simple.tok.bean.ClanMember;

/**
 * Only selection lacks a position; other member events pass position and member.
 */
public interface ClanMemberListener {
    void onMemberSelected(ClanMember member);

    void onMemberUpdated(int position, ClanMember member);

    void onMemberRemoved(int position, ClanMember member);

    void onMemberRoleChanged(int position, ClanMember member, boolean isAdmin);
}
