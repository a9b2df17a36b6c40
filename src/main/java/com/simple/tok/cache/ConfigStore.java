/*
 * Keeps app settings and small per-user counters in the private SharedPreferences file "config",
 * through one lazily created instance. The constructor opens the file and one Editor that every
 * setter reuses, and each setter puts its key and writes it out with commit (synchronous) or apply
 * (asynchronous). The short-video counter packs a date and a count into one string, so it restarts
 * each day.
 */
package com.simple.tok.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.simple.tok.utils.TimeUtil;

/**
 * 描述：配置信息的保存
 */
public class ConfigStore {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private static ConfigStore instance;
    private final String prefName ="config";

    private ConfigStore(Context context) {
        this.prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        this.editor =prefs.edit();
    }

    public static ConfigStore getInstance(Context context) {
        if(instance == null) {
            instance = new ConfigStore(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isMicBigMode() {
        return prefs.getBoolean("micBigMode", false);
    }

    public  void setMicBigMode(boolean isOpen) {
        editor.putBoolean("micBigMode", isOpen);
        editor.commit();
    }

    public boolean isHomeMode() {
        // When nothing is stored this reads as true, while the other flags here default to false.
        return prefs.getBoolean("home_mode", true);
    }

    public  void setHomeMode(boolean isBigMode) {
        editor.putBoolean("home_mode", isBigMode);
        editor.commit();
    }

    /**
     * The bare user id is the key, and a user with no stored level reads as 0.
     */
    public int getLevel(String userid) {
        return prefs.getInt(userid, 0);
    }
    public void setLevel(String userid ,int level) {
        editor.putInt(userid, level);
        editor.commit();
    }

    public int getLookShortVideoCount() {
        String current_date =  TimeUtil.getCurrentDate();
        String stored = prefs.getString("lookShortVideo", current_date+":0");
        String[] split = stored.split(":");
        // Example: with today D, a stored "D:3" gives 3, while a value written on an earlier day
        // fails the match and gives 0, so the count restarts each day.
        if (!TextUtils.isEmpty(split[0]) && split[0].equals(current_date)) {

            return Integer.parseInt(split[1]);
        }
        return 0;
    }

    public void incrementLookShortVideo() {
        String current_date =  TimeUtil.getCurrentDate();
        // Because this goes through getLookShortVideoCount, the first view after a day change
        // writes today's date with 1, not the old count plus one.
        int lookShortVideoCount = getLookShortVideoCount() + 1;
        String data = current_date+":"+lookShortVideoCount;
        editor.putString("lookShortVideo",data);
        editor.apply();
    }

    public boolean isPreventWorldMsg() {

        return prefs.getBoolean("preventWorldMsg", false);

    }
    public  void setPreventWorldMsg(boolean isPrevent) {
        editor.putBoolean("preventWorldMsg", isPrevent);
        editor.apply();
    }

    public String getSvgaTime() {
        return prefs.getString("SVGA_time", "");
    }

    public void setSvgaTime(String time) {
        editor.putString("SVGA_time", time);
        editor.apply();
    }

    /**
     * The caller chooses the key, and an unset key reads as an empty string.
     */
    public String getStoredDate(String daily_share_code) {

        return prefs.getString(daily_share_code, "");

    }

    public void setStoredDate(String daily_share_code, String date) {

        editor.putString(daily_share_code, date);
        editor.commit();

    }

    // Forms the screens call: the room's broadcast switch and mic layout are the flags above, and
    // the plain accessors read and write a key of this file.
    public boolean isBroadcastClosed() { return isPreventWorldMsg(); }

    public boolean isMicExpanded() { return isMicBigMode(); }

    public void setMicExpanded(boolean expanded) { setMicBigMode(expanded); }

    public String getString(String key) { return prefs.getString(key, ""); }

    public int getInt(String key) { return prefs.getInt(key, 0); }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }
}
