/*
 * Reports member selection and demote, promote or kick actions; a kick also says whether the
 * member is a normal member.
 */
package com.simple.tok.listener;

import com.simple.tok.bean.ClanMember;

public interface ClanMemberListener {
    void onMemberSelected(ClanMember member);

    void onDemoteClick(int position, ClanMember member);

    void onPromoteClick(int position, ClanMember member);

    void onKickOutClick(int position, ClanMember member, boolean isNormalMember);
}
