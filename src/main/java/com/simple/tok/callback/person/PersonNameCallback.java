package com.simple.tok.callback.person;

public interface PersonNameCallback {
    /**
     * first and last are both Strings, so argument order is not checked.
     */
    void onNameSaved(String first, String last);
    void onNameError(String msg);
    void onNameChecked(String full);
}
