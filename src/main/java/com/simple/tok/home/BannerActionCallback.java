package com.simple.tok.home;

/**
 * The banner id and the action are both passed as Strings.
 */
public interface BannerActionCallback {
    void onBannerAction(String bannerId, String action);
}
