package com.simple.tok.callback.person;

public interface PersonPairCallback {
    /**
     * Both values are Strings, so argument order is not checked.
     */
    void onPairChanged(String v1, String v2);
    void onReady();
}
