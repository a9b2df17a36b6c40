/*
 * Declares app-level lookups: a country list by flag and language, area info, the splash image
 * list, and an update check for a platform and version.
 */
package com.simple.tok.callback2;

import com.simple.tok.callback.ListCallback;
import com.simple.tok.clan.CountryListCallback;
import com.simple.tok.home.BannerActionCallback;
import com.simple.tok.home.UpdateNotifyCallback;

public interface SocialCallback {

    void getCountryList(boolean enabled, String lang, CountryListCallback countryListCallback);

    void getAreaInfo(BannerActionCallback bannerActionCallback);

    void getSplashImg(ListCallback listCallback);

    void checkUpdate(String platform, String version, UpdateNotifyCallback updateNotifyCallback);
}
