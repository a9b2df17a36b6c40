/*
 * Wraps a Retrofit-created ChatroomRedPacketService so chatroom red packet requests run
 * asynchronously and their replies become RedpacketCallback calls. displayRedPacket and
 * drawRedPacket parse the same reply shape. Each reads a "data" object's status, gold, totalCount
 * and gotCount fields as strings, and also maps that whole object with Gson to RedpacketInfo for
 * its list. The two differ in the endpoint they call, and only displayRedPacket carries a View
 * through to the callback. triggetChatroomRedPacket sends its request and only logs the reply.
 */
package com.simple.tok.model.impl;

import android.view.View;

import com.simple.tok.bean.RedpacketInfo;
import com.simple.tok.callback.misc.RedpacketCallback;
import com.simple.tok.callback2.ChatroomCallback;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.service.ChatroomRedPacketService;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间红包
 */
public class ChatroomRedPacketModelImpl implements ChatroomCallback {

    /**
     * Created once in the constructor and reused for every request this instance makes.
     */
    private ChatroomRedPacketService service;

    public ChatroomRedPacketModelImpl(){
        service = RetrofitClient.getInstance()
                .getRetrofit()
                .create(ChatroomRedPacketService.class);
    }


    /**
     * Asks for a packet's current state and reports it together with the View passed in, so the
     * caller can tie the result back to that view.
     */
    @Override
    public void displayRedPacket(View v, String packId, RedpacketCallback callback) {
        service.getChatroomRedPacketInfo(packId).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtils.log("ChatroomRedPacketModellmpl", "getChatroomRedPacketInfo=" + jsonObject);
                // Fields are read with optString, so a missing key yields an empty string rather
                // than an exception.
                JSONObject dataObj = new JSONObject(jsonObject).optJSONObject("data");
                String status = dataObj.optString("status");
                // The reply key is "gold"; its value is handed on as the total gold argument.
                String totalGold = dataObj.optString("gold");
                String totalCount = dataObj.optString("totalCount");
                String gotCount = dataObj.optString("gotCount");
                // The same data object is mapped a second time as a whole, and only its list is
                // forwarded.
                RedpacketInfo info = GsonUtils.fromJsonObject(dataObj, RedpacketInfo.class);

                if (null != callback) {
                    callback.onRedpacketList(v, packId, status, totalGold, totalCount, gotCount, info.getList());
                }
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if (null != callback) {
                    // Failures go to onRedpacketError with the server code and message, not to
                    // onRedpacketList.
                    callback.onRedpacketError(v, code, errorMessage);
                }
            }
        });

    }

    /**
     * Claims a packet. The reply is parsed exactly as in displayRedPacket, but the callback gets a
     * null View on both success and error, so RedpacketCallback implementations must accept a null
     * View.
     */
    @Override
    public void drawRedPacket(String packId, RedpacketCallback callback) {
        service.drawChatroomPacket(packId).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtils.log("ChatroomRedPacketModellmpl", "drawChatroomPacket=" + jsonObject);
                JSONObject dataObj = new JSONObject(jsonObject).optJSONObject("data");
                String status = dataObj.optString("status");
                String totalGold = dataObj.optString("gold");
                String totalCount = dataObj.optString("totalCount");
                String gotCount = dataObj.optString("gotCount");
                RedpacketInfo info = GsonUtils.fromJsonObject(dataObj, RedpacketInfo.class);

                if (null != callback) {
                    callback.onRedpacketList(null, packId, status, totalGold, totalCount, gotCount, info.getList());
                }
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if (null != callback) {
                    callback.onRedpacketError(null, code, errorMessage);
                }
            }
        });
    }


    /**
     * Takes no callback, so the caller learns nothing of the outcome; both success and failure are
     * only logged under the same tag.
     */
    @Override
    public void triggetChatroomRedPacket(String clanId) {
        service.triggetChatroomRedPacket(clanId).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtils.log("ChatroomRedPacketModellmpl", "triggetChatroomRedPacket=" + jsonObject);
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                LogUtils.log("ChatroomRedPacketModellmpl", "triggetChatroomRedPacket=" + errorMessage);
            }
        });
    }
}
