package com.simple.tok.callback2;

import com.simple.tok.callback.CommonListCallback;
import com.simple.tok.clan.CountryListCallback;
import com.simple.tok.home.BannerActionCallback;
import com.simple.tok.home.UpdateNotifyCallback;

public interface SocialCallback {

    void getCountryList(boolean enabled, String countryName, CountryListCallback countryListCallback);

    void fetchBannerActions(BannerActionCallback bannerActionCallback);

    void fetchList(CommonListCallback listCallback);

    void checkUpdate(String updateType, String updateUrl, UpdateNotifyCallback updateNotifyCallback);
}
