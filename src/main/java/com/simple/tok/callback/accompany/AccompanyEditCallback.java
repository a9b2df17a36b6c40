package com.simple.tok.callback.accompany;

import com.simple.tok.bean.Accompany;

public interface AccompanyEditCallback {
    /**
     * Both ids are Strings, so the compiler does not catch them passed in the wrong order.
     */
    void onAccompanyEdit(String id, String order_id);
    void onAccompanySelected(Accompany order);
    void onAccompanyCancel();
}
