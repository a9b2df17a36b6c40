package com.simple.tok.callback.person;

public interface PersonStateCallback {
    /**
     * This interface has three methods, two of which take no arguments.
     */
    void onStateChanged(String state, boolean show);
    void onStateReset();
    void onStateClear();
}
