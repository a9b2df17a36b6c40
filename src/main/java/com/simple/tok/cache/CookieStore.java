/*
 * Keeps two server cookie strings in the private "CookieStore" preferences file. saveSessionCookie
 * sorts each incoming cookie by its text into the "Cookie" or the "ServerId" entry, and the
 * getters return an empty string when nothing is stored.
 */
package com.simple.tok.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class CookieStore {
    private Editor editor;
    private SharedPreferences prefs;
    private static CookieStore instance;
    private final String prefName = "CookieStore";
    private CookieStore(Context context) {
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static CookieStore getInstance(Context context) {
        if (instance == null) {
            instance = new CookieStore(context.getApplicationContext());
        }
        return instance;
    }

    private void saveServerId(String serverId) {
        editor.putString("ServerId", serverId);
        editor.commit();
    }

    private void saveCookie(String server_token) {
        editor.putString("Cookie", server_token);
        editor.commit();
    }

    public void clear() {
        editor.clear();
        editor.commit();
    }

    public String getServerId() {
        return prefs.getString("ServerId", "");
    }

    public String getCookie() {
        return prefs.getString("Cookie", "");
    }



    public void saveSessionCookie(String cookie) {
        // The cookie must not be null. A cookie holding both markers is stored only as "Cookie",
        // since that test runs first; one holding neither is dropped.
        if (cookie.contains("server_token")) {
            saveCookie(cookie);
        } else  if (cookie.contains("SERVERID")) {
            saveServerId(cookie);
        }
    }
}
