/*
 * Hands over a Banner list in one call; no failure method exists.
 */
package com.simple.tok.home;

import com.simple.tok.bean.Banner;

import java.util.List;

public interface BannerListCallback {
    void onBannerList(List<Banner> banners);
}
