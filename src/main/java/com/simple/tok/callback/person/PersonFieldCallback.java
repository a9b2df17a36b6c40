package com.simple.tok.callback.person;

public interface PersonFieldCallback {
    /**
     * Every method here takes a String key, and values are kept as Strings.
     */
    void onFieldSet(String key, String value);
    void onFieldRead(String key);
    void onFieldChanged(String key, String value);
    void onFieldCleared(String key, String value);
}
