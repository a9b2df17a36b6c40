package com.simple.tok.callback2;

import com.simple.tok.callback.accompany.AccompanyActionCallback;
import com.simple.tok.callback.accompany.AccompanyEditCallback;
import com.simple.tok.callback.accompany.AccompanyEmptyCallback;
import com.simple.tok.callback.accompany.AccompanyListCallback;
import com.simple.tok.callback.accompany.AccompanyStateCallback;

public interface LiveCallback {

    void getAccompanyList(String type, AccompanyListCallback accompanyListCallback);

    void getAccompanyState(AccompanyStateCallback accompanyStateCallback);

    void editAccompany(String orderId, AccompanyEditCallback accompanyEditCallback);

    void getAccompanyEmpty(int page, AccompanyEmptyCallback accompanyEmptyCallback);

    void actionAccompany(String orderId, String type, AccompanyActionCallback accompanyActionCallback);
}
