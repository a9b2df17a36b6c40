/*
 * Holds app-wide constants: relative temp file paths, bare file names, directory segments, int and
 * String codes, tab, role and action keys, labels and language codes, plus helpers that build
 * paths by joining strings. Most values are static finals fixed at compile time, but the path
 * fields at the top are built at class initialization by calling buildTempPath and
 * buildCompressedPath, and ROOT_DIR_PATH by calling FileUtil.getCacheRoot() once. buildTempPath,
 * buildCompressedPath and buildRandomJpgPath return paths that start with "TokTemp/" and have no
 * root in front, while getTempDirPath puts the cache root's path in front. ENCRYPT_SECRET and
 * ROOT_DIR_PATH are static but not final, so any code can reassign them.
 */
package com.simple.tok.image;

import com.simple.tok.utils.FileUtil;
import com.simple.tok.utils.TimeUtil;

import java.io.File;

public class AppConfig {

    // Temporary image file paths
    public static final String SELFIE_PATH = buildTempPath("selfie.jpg");
    /**
     * Each path is set once at class initialization, e.g. buildTempPath("driver.jpg") gives
     * "TokTemp/driver.jpg".
     */
    public static final String DRIVER_PATH = buildTempPath("driver.jpg");
    public static final String AVATAR_PATH = buildTempPath("avatar.jpg");
    /**
     * Holds a full relative path, "TokTemp/head.jpg", not a bare file name.
     */
    public static final String HEAD_IMAGE_NAME = buildTempPath("head.jpg");
    public static final String CLAN_PATH = buildTempPath("clan.jpg");
    public static final String ALBUM_PATH = buildTempPath("album.jpg");
    /**
     * Goes through the compressed-video segment: "TokTemp/" + "CompressedVideos/" +
     * "compressed.mp4" gives "TokTemp/CompressedVideos/compressed.mp4".
     */
    public static final String COMPRESSED_PATH = buildCompressedPath("compressed.mp4");

    // File name constants
    public static final String TEMP_VIDEO_FILE = "temp.mp4";
    /**
     * Bare names with no directory; they repeat the literals used in the paths above, so changing
     * one does not change the other.
     */
    public static final String COMPRESSED_VIDEO_FILE = "compressed.mp4";
    public static final String AVATAR_FILE = "avatar.jpg";
    public static final String DRIVER_FILE = "driver.jpg";
    public static final String ALBUM_FILE = "album.jpg";
    public static final String CLAN_FILE = "clan.jpg";
    public static final String SELFIE_FILE = "selfie.jpg";
    public static final String SPLASH_FILE = "Splash.png";

    // Path segment constants
    public static final String TEMP_SUBDIR = "Temp/";
    /**
     * Segments end in a slash so they can be appended directly, as the build helpers do;
     * ROOT_PATH_SEGMENT also starts with one.
     */
    public static final String COMPRESSED_DIR = "CompressedVideos/";
    /**
     * A compile-time constant, so the path fields above, initialized earlier in text order, still
     * see "TokTemp/" rather than null.
     */
    public static final String TEMP_DIR_PREFIX = "TokTemp/";
    public static final String ROOT_PATH_SEGMENT = "/Tok/";

    public static final int ROOM_CODE_10 = 10;
    public static final int ROOM_CODE_11 = 11;
    public static final int ROOM_CODE_116 = 116;
    public static final int ROOM_CODE_117 = 117;

    public static final int CODE_698881 = 698881;
    public static final int CODE_698882 = 698882;
    public static final int CODE_698883 = 698883;
    public static final int CODE_698884 = 698884;
    public static final int CODE_698885 = 698885;
    public static final int CODE_698886 = 698886;
    public static final int CODE_1129 = 1129;
    public static final int CODE_1130 = 1130;
    public static final int CODE_1000 = 1000;
    public static final int CODE_202 = 202;
    public static final int CODE_1020 = 1020;

    /**
     * These are Strings, unlike the int codes above, so they are compared with equals against
     * other strings, not with == against ints.
     */
    public static final String CODE_102 = "102";
    public static final String CODE_110 = "110";
    public static final String CODE_115 = "115";
    public static final String CODE_118 = "118";
    public static final String CODE_119 = "119";
    public static final String CODE_120 = "120";
    public static final String CODE_121 = "121";
    public static final String CODE_106 = "106";

    /**
     * Type values as one-character Strings "0" to "4", not ints.
     */
    public static final String TYPE_ZERO = "0";
    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";
    public static final String TYPE_THREE = "3";
    public static final String TYPE_FOUR = "4";

    // Integer constants
    public static final int ZERO_INT = 0;
    public static final int ONE_INT = 1;
    public static final int TWO_INT = 2;
    public static final int INT_3 = 3;
    public static final int INT_12 = 12;

    public static final int DATE_CODE_20171010 = 20171010;
    public static final int DATE_CODE_20171011 = 20171011;
    public static final int DATE_CODE_20180408 = 20180408;

    public static final int YEAR_2017 = 2017;
    public static final int YEAR_2018 = 2018;
    public static final int YEAR_2019 = 2019;
    public static final int YEAR_2020 = 2020;
    public static final int YEAR_2021 = 2021;
    public static final int YEAR_2022 = 2022;
    public static final int YEAR_2023 = 2023;
    public static final int YEAR_2024 = 2024;
    public static final int YEAR_2025 = 2025;
    public static final int YEAR_2026 = 2026;
    public static final int YEAR_2027 = 2027;
    public static final int YEAR_2028 = 2028;
    public static final int YEAR_2029 = 2029;
    public static final int YEAR_2030 = 2030;
    public static final int YEAR_2031 = 2031;
    public static final int YEAR_2032 = 2032;
    public static final int YEAR_2033 = 2033;

    public static final int LEVEL_ZERO = 0;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;

    public static final int MAX_RETRY_COUNT = 4;

    // AdMob IDs
    public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    public static final String ADMOB_TEST_ID = "ca-app-pub-3940256099942544/5224354917";
    public static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    public static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";

    // RSA
    public static final String RSA_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
    /**
     * Static but not final, so it can be replaced at runtime, unlike RSA_PUBLIC_KEY.
     */
    public static String ENCRYPT_SECRET = "YOUR_SECRET";

    // Service app keys
    public static final String APP_KEY_PRIMARY = "YOUR_APP_KEY_PRIMARY";
    public static final String APP_KEY_SECONDARY = "YOUR_APP_KEY_SECONDARY";

    /**
     * Tab keys are lower-case strings; matching with equals is case-sensitive, so "Clan" would not
     * match CLAN_TAB.
     */
    public static final String COMMON_TAB = "common";
    public static final String NEARBY_TAB = "nearby";
    public static final String CLAN_TAB = "clan";
    public static final String LAUNCH_TAB = "launch";
    public static final String GIFT_TAB = "gift";
    public static final String VEHICLE_TAB = "vehicle";

    // Role constants
    public static final String MASTER_ROLE = "master";
    /**
     * HOT_USER_ROLE is the single word "hotuser" with no separator, so it must be matched exactly
     * as written.
     */
    public static final String APPRENTICE_ROLE = "apprentice";
    public static final String HOT_USER_ROLE = "hotuser";

    // Log directory
    public static String ROOT_DIR_PATH = FileUtil.getCacheRoot() + File.separator + "/Tok/RongLog/";

    // Text labels
    public static final String SEAT_UP_LABEL = "上麦";
    /**
     * Fixed label literals held in code, so they stay the same whatever the device language.
     */
    public static final String SEAT_DOWN_LABEL = "下麦";
    public static final String GUEST_SEAT_UP_LABEL = "帮访客上麦";
    public static final String MUTE_LABEL = "禁麦";
    public static final String UNMUTE_LABEL = "解除禁麦";
    public static final String LOCK_LABEL = "封麦";
    public static final String UNLOCK_LABEL = "解除封麦";
    public static final String BAN_SPEECH_LABEL = "禁言";
    public static final String UNBAN_SPEECH_LABEL = "解除禁言";
    public static final String KICK_LABEL = "踢人";
    public static final String SILENCE_LABEL = "静音";
    public static final String UNSILENCE_LABEL = "解除静音";
    public static final String GIFT_LABEL = "送礼物";
    public static final String UPDATE_LABEL = "更新";

    // Magic result keys
    public static final String MAGIC_SUCCESS_EVENT = "magic_success";
    public static final String MAGIC_FAIL_EVENT = "magic_fail";

    // Package names
    public static final String PKG_VPHONE = "com.vphone";
    public static final String PKG_BIGNOX = "com.bignox.app";
    public static final String PKG_EMU = "com.android.emu";
    public static final String PKG_EMU_ALT = "com.android.emu";
    public static final String PKG_MICROVIRT = "com.microvirt";
    public static final String PKG_MICROVIRT_ALT = "com.microvirt";

    /**
     * REQUEST_DELETE_ACTION is its own literal "request_delete", not REQUEST_ACTION and
     * DELETE_ACTION joined at runtime.
     */
    public static final String BLACKLIST_ACTION = "blacklist";
    public static final String REQUEST_ACTION = "request";
    public static final String DELETE_ACTION = "delete";
    public static final String REQUEST_DELETE_ACTION = "request_delete";
    public static final String ACCEPT_ACTION = "accept";
    public static final String REFUSE_ACTION = "refuse";

    // Cookie header
    private static final String COOKIE_HEADER = "Cookie";
    private static final String SET_COOKIE_HEADER = "set-cookie";

    // Language codes helper
    public static class LanguageCodes {
        /**
         * Two-letter lower-case language codes; each appears once in LANGUAGE_CODES.
         */
        public static final String ZH = "zh";
        public static final String EN = "en";
        public static final String JA = "ja";
        public static final String AR = "ar";
        public static final String ES = "es";
        public static final String FR = "fr";
        public static final String RU = "ru";
        public static final String PT = "pt";
        public static final String DE = "de";
        public static final String HI = "hi";
        public static final String MS = "ms";

        /**
         * Eleven codes in declaration order, so index 0 is ZH and index 10 is MS; inserting a code
         * shifts every later index.
         */
        public static final String[] LANGUAGE_CODES = {
                ZH, EN, JA, AR, ES, FR, RU, PT, DE, HI, MS
        };
    }

    // Helper methods for path building
    public static String getTempDirPath() {
        // Calls FileUtil.getCacheRoot() on each call and puts a slash before "TokTemp/", e.g. a
        // root path "/cache" gives "/cache/TokTemp/".
        return new StringBuffer(FileUtil.getCacheRoot().getPath())
                .append("/")
                .append(TEMP_DIR_PREFIX)
                .toString();
    }

    /**
     * Prefixes "TokTemp/" with no cache root, so the result is relative, e.g. "a.jpg" gives
     * "TokTemp/a.jpg"; a null name appends the text "null".
     */
    public static String buildTempPath(String fileName) {
        return new StringBuffer(TEMP_DIR_PREFIX)
                .append(fileName)
                .toString();
    }

    /**
     * Joins the prefix, "CompressedVideos/" and the name, e.g. "v.mp4" gives
     * "TokTemp/CompressedVideos/v.mp4".
     */
    public static String buildCompressedPath(String fileName) {
        return new StringBuffer(TEMP_DIR_PREFIX)
                .append(COMPRESSED_DIR)
                .append(fileName)
                .toString();
    }

    /**
     * Names the file after TimeUtil.getCurrentMillis(), e.g. 1500 gives "TokTemp/1500.jpg"; equal
     * readings return equal paths.
     */
    public static String buildRandomJpgPath() {
        return new StringBuffer(TEMP_DIR_PREFIX)
                .append(TimeUtil.getCurrentMillis())
                .append(".jpg")
                .toString();
    }
}
