/*
 * Checks chat-match requests and passes them to a RobChatModel that is held as a LiveCallback.
 * Input checks happen here, and failures are reported with code "100999" and a localized message.
 * Requests that pass get a start callback and then go to the model, which reports the result
 * through the same callback.
 */
package com.simple.tok.controller;

import android.text.TextUtils;

import com.simple.tok.R;
import com.simple.tok.callback.accompany.AccompanyActionCallback;
import com.simple.tok.callback.accompany.AccompanyEditCallback;
import com.simple.tok.callback.accompany.AccompanyEmptyCallback;
import com.simple.tok.callback.accompany.AccompanyListCallback;
import com.simple.tok.callback.accompany.AccompanyStateCallback;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.callback2.LiveCallback;
import com.simple.tok.model.impl.RobChatModel;
import com.simple.tok.utils.ViewUtils;

public class ChatMatchPresenter {

    private LiveCallback api = new RobChatModel();

    public ChatMatchPresenter() {}

    public void startMatch(String gender, String type, AccompanyActionCallback callback) {
        // A null callback with valid input, or any bad input, returns here. Gender is checked
        // first, so with both gender and type empty only the choose-partner message is sent.
        if (TextUtils.isEmpty(gender) || TextUtils.isEmpty(type) || callback == null) {
            if (callback != null && TextUtils.isEmpty(gender)) {
                callback.onAccompanyCreateFailed("100999", ViewUtils.getString2(R.string.please_choose_chat_obj));
            } else if (callback != null && TextUtils.isEmpty(type)) {
                callback.onAccompanyCreateFailed("100999", ViewUtils.getString2(R.string.please_choose_chat_type));
            }
            return;
        }
        // The start callback runs before the request goes out, so the caller sees it before any
        // result from the model.
        callback.onAccompanyCreateStart();
        api.createAccompany(gender, type, callback);
    }

    public void waitForMatch(int sec, AccompanyEmptyCallback callback) {
        api.endAccompanyChat(sec, callback);
    }

    public void loadMatchCount(AccompanyListCallback callback) {
        // Only null stops the load; an empty gender string is still sent, and no callback is made
        // when the method returns early.
        String gender = InfoDetail.gender;
        if (gender == null) return;
        api.loadAccompanyList(gender, callback);
    }

    public void loadMatchConfig(AccompanyStateCallback callback) {
        api.heartAccompanyChat(callback);
    }

    public void startTypeMatch(String type, AccompanyEditCallback callback) {
        // An empty type is reported with the bad-network message, not a choose-type message.
        if (TextUtils.isEmpty(type) || callback == null) {
            if (callback != null) {
                callback.onAccompanyRobFailed("100999", ViewUtils.getString2(R.string.net_word_bad_please_try));
            }
            return;
        }
        callback.onAccompanyRobStart();
        api.robAccompanyOrder(type, callback);
    }
}
