package com.simple.tok.callback.accompany;

import com.simple.tok.bean.Accompany;

public interface AccompanyEditCallback {
    /**
     * Both parameters are Strings, so the compiler does not catch them passed in the wrong order.
     */
    void onAccompanyRobFailed(String code, String message);
    void onAccompanySelected(Accompany accompany);
    void onAccompanyRobStart();
}
