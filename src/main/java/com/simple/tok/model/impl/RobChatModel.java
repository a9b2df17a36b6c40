/*
 * Runs the accompany chat requests of a RobChatService: listing offers, taking an order, keeping a
 * chat alive, ending it and creating a new entry. Each method enqueues one request and maps the
 * asynchronous outcome onto its own callback interface, first logging the raw response or error
 * under the "RobChatModel" tag. The model holds only the service proxy made in its constructor, so
 * the methods share no state and this class enforces no order between them.
 */
package com.simple.tok.model.impl;

import com.simple.tok.bean.Accompany;
import com.simple.tok.callback.accompany.AccompanyActionCallback;
import com.simple.tok.callback.accompany.AccompanyEditCallback;
import com.simple.tok.callback.accompany.AccompanyEmptyCallback;
import com.simple.tok.callback.accompany.AccompanyListCallback;
import com.simple.tok.callback.accompany.AccompanyStateCallback;
import com.simple.tok.callback2.LiveCallback;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.service.RobChatService;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;

import org.json.JSONException;

public class RobChatModel implements LiveCallback {

    private RobChatService robChatService;

    public RobChatModel() {
        this.robChatService = RetrofitClient.getInstance().getRetrofit().create(RobChatService.class);
    }

    @Override
    public void loadAccompanyList(String gender, AccompanyListCallback callback) {
        robChatService.getAccompanyList(gender).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtils.log("RobChatModel", "getAccompanyList"+response);
                Accompany list = GsonUtils.fromJsonNode(response, Accompany.class, "data");
                // onAccompanyList is called only when both the parsed Accompany and its inner list
                // are non-null. Otherwise a successful response reaches no callback at all, unlike
                // onError, which always reports onAccompanyListFailed to a non-null callback.
                if (callback != null && list != null && list.getAccompany()!=null) {
                    callback.onAccompanyList(list.getAccompany());
                }
            }

            @Override
            public void onError(String code, String error, String response) {
                LogUtils.log("RobChatModel", "getAccompanyList"+error);
                if (callback != null) {
                    callback.onAccompanyListFailed();
                }
            }
        });
    }

    @Override
    public void robAccompanyOrder(String type, AccompanyEditCallback callback) {
        robChatService.getRobAccompanyOrder(type).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtils.log("RobChatModel", "robAccompanyOrder:"+response);
                // The whole parsed Accompany, not an inner list, goes to onAccompanySelected. The
                // failure path passes the server code and error text to onAccompanyRobFailed.
                Accompany accompany = GsonUtils.fromJsonNode(response, Accompany.class, "data");
                LogUtils.log("RobChatModel", "Accompany:"+accompany.toString());
                if (callback != null) {
                    callback.onAccompanySelected(accompany);
                }
            }

            @Override
            public void onError(String code, String error, String response) {
                LogUtils.log("RobChatModel", "robAccompanyOrder:"+code+error);
                if (callback != null) {
                    callback.onAccompanyRobFailed(code, error);
                }
            }
        });
    }

    @Override
    public void heartAccompanyChat(AccompanyStateCallback callback) {
        // Success is reported as onAccompanyStart and any failure as onAccompanyStop; no data is
        // read from the response.
        robChatService.heartAccompamyChat().enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtils.log("RobChatModel", "heartAccompanyChat:"+response);
                if (callback != null) {
                    callback.onAccompanyStart();
                }
            }

            @Override
            public void onError(String code, String error, String response) {
                LogUtils.log("RobChatModel", "heartAccompanyChat:"+error);
                if (callback != null) {
                    callback.onAccompanyStop();
                }
            }
        });
    }

    @Override
    public void endAccompanyChat(int sec, AccompanyEmptyCallback callback) {
        // The chat length sec is the only value sent, and the outcome is written to the log.
        robChatService.AccompanyChatEnd(sec).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtils.log("RobChatModel", "endAccompanyChat"+response);

            }

            @Override
            public void onError(String code, String error, String response) {
                LogUtils.log("RobChatModel", "endAccompanyChat"+error);
            }
        });
    }

    @Override
    public void createAccompany(String gender, String type, AccompanyActionCallback callback) {
        // Success reports onAccompanyCreated; failure reports onAccompanyCreateFailed with the server code
        // and error text.
        robChatService.createAccompany(gender, type).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtils.log("RobChatModel","createAccompany:"+response);
                if (callback != null) {
                    callback.onAccompanyCreated();
                }
            }

            @Override
            public void onError(String code, String error, String response) {
                LogUtils.log("RobChatModel","createAccompany:"+code+error);
                if (callback != null) {
                    callback.onAccompanyCreateFailed(code, error);
                }
            }
        });
    }
}
