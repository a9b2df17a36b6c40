package com.simple.tok.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.simple.tok.base.BaseApp;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.AppConfig;

/**
 * Device and account helpers: input limits per language, checks of the signatures the server puts
 * on balances, levels, ranks and admin entries, and the emulator helper processes.
 * <p>
 * A signature is EncryptUtils.encrypt (MD5 hex) of the signed values joined in the order of the
 * parameters, followed by AppConfig.ENCRYPT_SECRET. A value whose signature does not match is not
 * shown.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    private static boolean signed(String sign, String text) {
        return sign != null && sign.equals(EncryptUtils.encrypt(text + AppConfig.ENCRYPT_SECRET));
    }

    public static boolean verifyBalanceSign(String gold, String beans, String sign) {
        return signed(sign, gold + beans);
    }

    public static boolean verifyLevelSign(int level, String userId, String sign) {
        return signed(sign, level + userId);
    }

    public static boolean verifyRankSign(String rank, String userId, String sign) {
        return signed(sign, rank + userId);
    }

    public static boolean verifyUserSign(String userId, String sign) {
        return signed(sign, userId);
    }

    /**
     * True for the signed-in account when the server marked it special; such an account may act
     * on every user's posts.
     */
    public static boolean isSpecialTarget(String userId) {
        return userId.equals(InfoDetail._id) && Boolean.TRUE.equals(BaseApp.getSpecial());
    }

    /**
     * Ids are shown as "ID:" followed by the id, as clan ids are.
     */
    public static String encodeUserId(String userId) {
        return "ID:" + userId;
    }

    /**
     * Chinese and Japanese text carries more per character, so those languages get half the limit.
     */
    private static int limit(String language, int limit) {
        boolean dense = AppConfig.LanguageCodes.ZH.equals(language) || AppConfig.LanguageCodes.JA.equals(language);
        return dense ? limit / 2 : limit;
    }

    /**
     * Clan names.
     */
    public static int getTagLimit(String language) {
        return limit(language, 20);
    }

    /**
     * Clan descriptions.
     */
    public static int getNameLimit(String language) {
        return limit(language, 60);
    }

    /**
     * Welcome texts and introductions.
     */
    public static int getIntroLimit(String language) {
        return limit(language, 100);
    }

    /**
     * Stops the background processes of the emulator helper apps named in AppConfig.
     */
    public static void killEmulatorProcesses() {
        ActivityManager manager = (ActivityManager) BaseApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        String[] packages = {AppConfig.PKG_VPHONE, AppConfig.PKG_BIGNOX, AppConfig.PKG_EMU, AppConfig.PKG_MICROVIRT};
        for (String pkg : packages) {
            manager.killBackgroundProcesses(pkg);
        }
    }
}
