/*
 * Sends join and exit records for a clan's room through ChatRoomService without reporting back.
 * Both response handlers are empty, so callers get no result and neither failure nor success
 * changes any state; each request runs asynchronously via enqueue.
 */
package com.simple.tok.model.impl;

import com.simple.tok.callback2.RoomRecordCallback;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.service.ChatRoomService;

import org.json.JSONException;

public class ChatRoomModel implements RoomRecordCallback {
    /**
     * Built from the shared RetrofitClient instance, as AccountModel builds its service.
     */
    private ChatRoomService chatRoomService = RetrofitClient.getInstance().getRetrofit().create(ChatRoomService.class);

    @Override
    public void recordExitRoom(String clanId) {

        // Errors are swallowed here, so a failed exit record is never retried or surfaced.
        chatRoomService.recordExitRoom(clanId).enqueue(new ResponseCallback() {
            @Override
            public void onError(String errorCode, String errorType, String msg) {

            }

            @Override
            public void onSuccess(String successCode, String data) throws JSONException {

            }
        });
    }

    @Override
    public void recordJoinRoom(String clanId) {

        chatRoomService.recordJoinRoom(clanId).enqueue(new ResponseCallback() {
            @Override
            public void onError(String errorCode, String errorType, String msg) {

            }

            @Override
            public void onSuccess(String successCode, String data) throws JSONException {

            }
        });
    }
}
