/*
 * Declares accompany-chat operations: loading the list by gender, creating an entry by gender and
 * type, taking an order by type, heartAccompanyChat, and ending a chat with an int sec. Each
 * reports through a different accompany callback type.
 */
package com.simple.tok.callback2;

import com.simple.tok.callback.accompany.AccompanyActionCallback;
import com.simple.tok.callback.accompany.AccompanyEditCallback;
import com.simple.tok.callback.accompany.AccompanyEmptyCallback;
import com.simple.tok.callback.accompany.AccompanyListCallback;
import com.simple.tok.callback.accompany.AccompanyStateCallback;

public interface LiveCallback {

    void loadAccompanyList(String gender, AccompanyListCallback accompanyListCallback);

    void heartAccompanyChat(AccompanyStateCallback accompanyStateCallback);

    void robAccompanyOrder(String type, AccompanyEditCallback accompanyEditCallback);

    void endAccompanyChat(int sec, AccompanyEmptyCallback accompanyEmptyCallback);

    void createAccompany(String gender, String type, AccompanyActionCallback accompanyActionCallback);
}
