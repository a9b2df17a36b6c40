package com.simple.tok.clan;

import com.simple.tok.bean.ClanInfo;
import com.simple.tok.bean.ClanMember;

/**
 * Member info arrives with its ClanInfo; a failed lookup comes with only a code and message.
 */
public interface ClanMemberCallback {
    void onMemberInfo(String position, ClanInfo clanInfo, ClanMember member);

    void onMemberInfoFailed(String code, String message);
}
