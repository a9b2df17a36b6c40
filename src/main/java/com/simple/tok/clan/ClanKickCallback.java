package com.simple.tok.clan;

/**
 * onKick receives a clan id, while onKickResult receives a member id.
 */
public interface ClanKickCallback {
    void onKick(String clanId);

    void onKickResult(String memberId);
}
