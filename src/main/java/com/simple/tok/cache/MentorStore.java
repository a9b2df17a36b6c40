/*
 * Keeps one mentor click flag in the private "mentor" preferences file. It reads false until set,
 * and each write commits at once through one shared Editor.
 */
package com.simple.tok.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class MentorStore {
    private Editor editor;
    private SharedPreferences prefs;
    private static MentorStore instance;
    private final String prefName = "mentor";

    private MentorStore(Context context) {
        prefs = context.getSharedPreferences(prefName,Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static MentorStore getInstance(Context context) {
        if (instance == null) {
            instance = new MentorStore(context.getApplicationContext());
        }
        return instance;
    }

    public void clear() {
        editor.clear();
        editor.commit();
    }

    public boolean isMentorClick() {
        // A missing key reads as false, and clear resets it to that.
        return prefs.getBoolean( "isClick", false);
    }

    public void setMentorClick(boolean isClick) {
        editor.putBoolean("isClick",isClick);
        editor.commit();
    }

}
