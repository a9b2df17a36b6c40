/*
 * Stores a per-user clicked flag and registration day in the private "VABind" SharedPreferences
 * file, with keys formed from the user id plus a suffix. The setters reuse one Editor and commit
 * synchronously.
 */
package com.simple.tok.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述：记录当前用户的打卡状态
 *
 */
public class VaBindStore {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private static VaBindStore instance;
    private final String prefName ="VABind";
    private VaBindStore(Context context) {
        this.prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        this.editor =prefs.edit();
    }

    public static VaBindStore getInstance(Context context) {
        if(instance == null) {
            instance = new VaBindStore(context.getApplicationContext());
        }
        return instance;
    }

    public void clear() {
        // Drops every key in the file, so all users' flags and days are reset together.
        editor.clear();
        editor.commit();
    }
    public boolean isVaClicked(String userid){
        return  prefs.getBoolean(userid+"VAClick",false);
    }
    public void setVaClicked(String userid ,boolean isClick) {
        editor.putBoolean( userid+"VAClick",isClick);
        editor.commit();
    }

    public void setVaRegDay(String userid,int day){
        editor.putInt( userid+"VARegDay",day);
        editor.commit();
    }
    public int getVaRegDay(String userid){
        // Without a stored value the day reads as 1, not 0.
        return prefs.getInt(userid+"VARegDay",1);
    }
}
