/*
 * Saves each user's share count and last share time in the private "share_app" SharedPreferences
 * file, keying both by a prefix plus the user id. The setters reuse one Editor and commit
 * synchronously.
 */
package com.simple.tok.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 分享次数和时间的存储
 */
public class ShareStore {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private static  ShareStore instance;
    private final String prefName ="share_app";

    private ShareStore(Context context) {
        this.prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        this.editor =prefs.edit();
    }

    public static ShareStore getInstance(Context context) {
        if(instance == null) {
            instance = new ShareStore(context.getApplicationContext());
        }
        return instance;
    }

    public void clear() {
        // Removes every key in the file, so all users' counts and times are cleared at once.
        editor.clear();
        editor.commit();
    }

    public void  setShareNum(String userid ,int num){
        editor.putInt( "shareNum"+userid,num);
        editor.commit();
    }
    public int getShareNum(String userid){
        // A user with nothing stored reads as 0 shares, and getShareTime gives an empty string.
        return prefs.getInt("shareNum"+userid,0);
    }
    public void  setShareTime(String userid ,String time){
        editor.putString( "shareTime"+userid,time);
        editor.commit();
    }
    public String  getShareTime(String userid ){
        return prefs.getString( "shareTime"+userid,"");
    }
}
