package com.simple.tok.home;

/**
 * The area name and the area code are both passed as Strings.
 */
public interface BannerActionCallback {
    void onAreaInfo(String areaName, String areaCode);
}
