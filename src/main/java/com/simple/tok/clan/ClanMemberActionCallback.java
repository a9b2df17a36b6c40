package com.simple.tok.clan;

import com.simple.tok.bean.ClanMember;

/**
 * Promoted, demoted and kicked carry the list position; failure and start carry none.
 */
public interface ClanMemberActionCallback {
    void onMemberPromoted(int position, String clanId, ClanMember member);

    void onMemberDemoted(int position, String clanId, ClanMember member);

    void onMemberKicked(int position, String clanId, boolean isNormalMember, ClanMember member);

    void onMemberActionFailed(String code, String message);

    void onMemberActionStart();
}
