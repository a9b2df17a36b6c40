package com.simple.tok.callback.person;

public interface LangCallback {
    /**
     * The four boolean flags are positional, so a call that swaps them still compiles.
     */
    void onLangApplied(String gid, String name, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag);
    void onLangSelected(String loginNumber);
}
