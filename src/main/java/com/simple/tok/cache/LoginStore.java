/*
 * Holds login and account strings in the private "login" preferences file: device id, language
 * region, ry token, avatar, user id, mobile, user name and password. Each getter returns an empty
 * string when its key is missing, and each setter commits at once through one shared Editor.
 */
package com.simple.tok.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class LoginStore {
    private Editor editor;
    private SharedPreferences prefs;
    private static LoginStore instance;
    private final String prefName = "login";
    private LoginStore(Context context) {
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static LoginStore getInstance(Context context) {
        if (instance == null) {
            instance = new LoginStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Wipes every entry at once, the device id included, so after this every getter returns an
     * empty string.
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }

    public String getDeviceId() {
        // An empty string means no device id has been stored yet.
        return prefs.getString("device_id", "");
    }

    public String getLangRegion() {
        return prefs.getString("lang_region", "");
    }

    public String getRyToken() {
        return prefs.getString("ry_token", "");
    }

    public String getUserAvatar() {
        return prefs.getString("userAvatar", "");
    }

    /**
     * The user id is kept under the key "id", not "user_id".
     */
    public String getUserId() {
        return prefs.getString("id", "");
    }

    public String getMobile() {
        return prefs.getString("mobile", "");
    }

    public String getUserName() {
        return prefs.getString("userName", "");
    }


    public String getPassword() {
        return prefs.getString("password", "");
    }

    public void setDeviceId(String registrationID) {
        editor.putString("device_id",registrationID);
        editor.commit();
    }

    public void setLangRegion(String langRegion) {
        editor.putString("lang_region", langRegion);
        editor.commit();
    }

    public void setRyToken(String token) {
        editor.putString("ry_token", token);
        editor.commit();
    }

    public void setUserAvatar(String userAvatar) {
        editor.putString("userAvatar", userAvatar);
        editor.commit();
    }

    public void setUserId(String user_id) {
        editor.putString("id", user_id);
        editor.commit();
    }

    public void setMobile(String mobile) {
        editor.putString("mobile", mobile);
        editor.commit();
    }

    public void setUserName(String userName) {
        editor.putString("userName",userName);
        editor.commit();
    }

    public void setPassword(String password) {
        editor.putString("password", password);
        editor.commit();
    }
}
