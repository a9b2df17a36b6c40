/*
 * Saves the chosen language code in the private "language" preferences file and turns it back into
 * a Locale. When no code is stored, it falls back to LocaleUtils' default locale. Unlike the other
 * stores, each write opens its own Editor.
 */
package com.simple.tok.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.simple.tok.utils.LocaleUtils;

import java.util.Locale;

public class LanguageStore {
    private SharedPreferences prefs;
    private static LanguageStore instance;
    private final String prefName = "language";

    private LanguageStore(Context context) {
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }


    public static LanguageStore getInstance(Context context) {
        if (instance == null) {
            instance = new LanguageStore(context.getApplicationContext());
        }
        return instance;
    }

    public void clear() {
        // A fresh Editor per write, so no pending edits are shared between calls.
        Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    public Locale getLanguage() {
        String language = prefs.getString("language", "");
        // An empty or missing value picks the default locale; any other string is used as the
        // Locale language code as it stands.
        if (!TextUtils.isEmpty(language)) {
            return new Locale(language);
        } else {
            return LocaleUtils.getDefaultLocale();
        }
    }

    public void setLanguage(String language) {
        Editor editor = prefs.edit();
        editor.putString("language", language);
        editor.commit();
    }
}
