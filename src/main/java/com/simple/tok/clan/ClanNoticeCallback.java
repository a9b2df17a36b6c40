package com.simple.tok.clan;

/**
 * onDissolveSuccess names the dissolved clan, while onDissolveFailed carries the error code and message.
 */
public interface ClanNoticeCallback {
    void onDissolveFailed(String code, String error);

    void onDissolveSuccess(String clanId);
}
