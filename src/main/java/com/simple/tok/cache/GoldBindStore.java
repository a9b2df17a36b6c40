/*
 * Stores per-id gold flags in the private "GoldBind" preferences file: whether gold was clicked
 * and a registration day count. Keys are the given id followed by a fixed suffix, so each id keeps
 * its own pair of values.
 */
package com.simple.tok.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class GoldBindStore {

    private Editor editor;
    private SharedPreferences prefs;
    private static GoldBindStore instance;
    private final String prefName = "GoldBind";

    private GoldBindStore(Context context) {
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static GoldBindStore getInstance(Context context) {
        if (instance == null) {
            instance = new GoldBindStore(context.getApplicationContext());
        }
        return instance;
    }



    public void clear() {
        editor.clear();
        editor.commit();
    }

    public boolean isGoldClicked(String id) {
        return prefs.getBoolean( id+"goldClick", false);
    }

    /**
     * Returns 1 when no day was stored for this id. For example, id "u1" reads the key
     * "u1goldRegDay".
     */
    public int getGoldRegDay(String id) {
        return prefs.getInt( id+"goldRegDay", 1);
    }


    public void setGoldClicked(String id,boolean isClick) {
        editor.putBoolean(id+"goldClick",isClick);
        editor.commit();
    }

    public void setGoldRegDay(String id,int day) {
        editor.putInt(id+"goldRegDay",day);
        editor.commit();
    }


}
