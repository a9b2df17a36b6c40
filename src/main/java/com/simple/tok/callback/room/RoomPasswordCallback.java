package com.simple.tok.callback.room;

public interface RoomPasswordCallback {
    /**
     * All three parameters are Strings, so swapped arguments still compile. Order matters.
     */
    void onPasswordSet(String password, String pass, String appId);
    void onPasswordChecked(String account, boolean checked);
}
