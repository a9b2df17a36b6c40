/*
 * Remembers one hint flag in the private "firstclick" preferences file, false until set. One
 * shared Editor commits each change at once, and clear resets the flag to its default.
 */
package com.simple.tok.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class FirstClickStore {
    private Editor editor;
    private SharedPreferences prefs;
    private static FirstClickStore instance;
    private final String prefName = "firstclick";

    private FirstClickStore(Context context) {
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static FirstClickStore getInstance(Context context) {
        if (instance == null) {
            instance = new FirstClickStore(context.getApplicationContext());
        }
        return instance;
    }



    public void clear() {
        editor.clear();
        editor.commit();
    }

    public boolean isReadHint() {
        // Returns false when the key is absent, so the hint counts as unread until
        // setReadHint(true) is committed.
        return prefs.getBoolean("ieml", false);
    }

    public void setReadHint(boolean isReadHint) {
        editor.putBoolean("ieml", isReadHint);
        editor.commit();

    }



}
