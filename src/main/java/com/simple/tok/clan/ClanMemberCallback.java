package com.simple.tok.clan;

import com.simple.tok.bean.ClanInfo;
import com.simple.tok.bean.ClanMember;

/**
 * Member info arrives with its ClanInfo; member actions come with only a message.
 */
public interface ClanMemberCallback {
    void onMemberInfo(String clanId, ClanInfo clanInfo, ClanMember member);

    void onMemberAction(String clanId, String message);
}
