package com.simple.tok.clan;

/**
 * onNoticeResult names the clan, while onNotice carries only the notice text.
 */
public interface ClanNoticeCallback {
    void onNoticeResult(String clanId, String notice);

    void onNotice(String notice);
}
