/*
 * Listener that receives a list of Accompany items, or a failure signal with no arguments.
 */
package com.simple.tok.callback.accompany;

import com.simple.tok.bean.Accompany;

import java.util.List;

public interface AccompanyListCallback {
    void onAccompanyList(List<Accompany> list);
    void onAccompanyListFailed();
}
