/*
 * Records last-update markers for the gift, vehicle and magic data, plus a splash time, as strings
 * in the private "lastupdata" SharedPreferences file. Each setter commits synchronously before
 * returning.
 */
package com.simple.tok.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述：判断礼物/坐骑/魔法是否需要更新、
 * 记录当前存放的最后一条数据的更新时间
 *
 */
public class LastUpdateStore {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private static LastUpdateStore instance;
    private final String prefName ="lastupdata";
    private LastUpdateStore(Context context) {
        this.prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // One Editor is created here and reused by every setter, so each call changes only its own
        // key before committing.
        this.editor =prefs.edit();
    }

    public static LastUpdateStore getInstance(Context context) {
        if(instance == null) {
            instance = new LastUpdateStore(context.getApplicationContext());
        }
        return instance;
    }

    public void setGift(String gift) {
        editor.putString("gift", gift);
        editor.commit();
    }

    public String getGift() {
        // Before anything is stored, the gift, vehicle and magic markers read as "0", while the
        // splash time reads as an empty string.
        return prefs.getString("gift","0");
    }

    public void setVehicle(String vehicle) {
        editor.putString("vehicle", vehicle);
        editor.commit();
    }

    public String getVehicle() {
        return prefs.getString("vehicle","0");
    }


    public void setMagic(String magic) {
        editor.putString("magic", magic);
        editor.commit();
    }

    public String getMagic() {
        return prefs.getString("magic","0");
    }

    public void setSplashTime(String splashTime) {
        editor.putString("splashTime", splashTime);
        editor.commit();
    }

    public String getSplashTime() {
        return prefs.getString("splashTime","");
    }
}
