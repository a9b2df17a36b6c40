/*
 * Keeps call state in the private "iscall" preferences file: whether the call is closed, whether
 * it is a normal call, and a stored time. One lazily created instance reuses a single Editor, and
 * each setter commits at once, so a read right after a set returns the new value.
 */
package com.simple.tok.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class CallStore {
    private Editor editor;
    private SharedPreferences prefs;
    private static CallStore instance;
    private final String prefName = "iscall";

    private CallStore(Context context) {
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static CallStore getInstance(Context context) {
        if (instance == null) {
            instance = new CallStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * With nothing stored this returns true, so before any call is recorded the call counts as
     * closed; isNormalCall below also defaults to true.
     */
    public boolean isCallClosed() {
        return prefs.getBoolean("close", true);
    }

    public boolean isNormalCall() {
        return prefs.getBoolean("isnormal", true);
    }

    /**
     * Returns 0 when no time has been saved yet.
     */
    public long getCallTime() {
        return prefs.getLong("time", 0);
    }


    public void setCallClosed(boolean close) {
        editor.putBoolean("close",close);
        editor.commit();
    }

    public void setNormalCall(boolean isnormal) {
        editor.putBoolean("isnormal",isnormal);
        editor.commit();
    }

    public void setCallTime(long time) {
        editor.putLong("time",time);
        editor.commit();
    }
}
