/*
 * Sends room lock, unlock, password-check and enter-room requests through a RoomLockService built
 * from the shared Retrofit client in the constructor, and turns each asynchronous reply into a
 * call on the caller's callback. Lock and unlock report to a RoomPasswordCallback. Password check
 * and room entry report to a RoomSwitchCallback, carrying the caller's isSkip and roomId through
 * unchanged. Success replies on the two entry paths go through isNewChatRoomEnabled, which pulls
 * one on/off flag from the body. A null callback is allowed on every method; the request still
 * goes out but nothing is reported.
 */
package com.simple.tok.model.impl;

import android.text.TextUtils;

import com.simple.tok.callback.room.RoomPasswordCallback;
import com.simple.tok.callback.room.RoomSwitchCallback;
import com.simple.tok.callback2.RecordCallback;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.service.RoomLockService;
import com.simple.tok.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomLockModel implements RecordCallback {
    /**
     * Log tag used for every request and response line written by this class.
     */
    private final String tag="RoomLockMode";
    private RoomLockService roomLockService;

    public RoomLockModel() {
        roomLockService = RetrofitClient.getInstance().getRetrofit().create(RoomLockService.class);
    }

    /**
     * Reads data.enterNewChatRoom from a JSON reply and returns true for any value other than
     * "off", compared ignoring case. For example, "on" or "ON" give true and "Off" gives false.
     */
    private boolean isNewChatRoomEnabled(String response) {
        // Starts at "off", so an empty body, a JSON parse failure or a missing field all end up
        // returning false.
        String flag = "off";
        if (!TextUtils.isEmpty(response)){
            try {
                JSONObject payload = new JSONObject(response);
                flag = payload.optJSONObject("data").optString("enterNewChatRoom","off");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ! flag.equalsIgnoreCase("off");
    }

    /**
     * unlock room
     */
    @Override
    public void unlockRoom(final String roomId, final RoomPasswordCallback callback) {
        // Unlock sends the action "unlock" with an empty password; only lockRoom passes a real
        // password.
        roomLockService.useRoomLock(roomId,"unlock","").enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String body) {
                LogUtils.log(tag,"roomUnlock=" + body);
                if (callback != null) {
                    // Both lock and unlock failures go through onRoomLockFailed with the server code
                    // and message.
                    callback.onRoomLockFailed(roomId, code, msg);
                }
            }

            @Override
            public void onSuccess(String code, String body) throws JSONException {
                LogUtils.log(tag,"roomUnlock=" + body);
                if (callback != null) {
                    // false reports the room as now unlocked; lockRoom reports true through the
                    // same method.
                    callback.onRoomLockChanged(roomId, false);
                }
            }
        });
    }

    /**
     * lock room with the given pwd
     */
    @Override
    public void lockRoom(final String roomId, String pwd, final RoomPasswordCallback callback) {
        roomLockService.useRoomLock(roomId,"lock",pwd).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String body) {
                LogUtils.log(tag,"roomLock=" + body);
                if (callback != null) {
                    callback.onRoomLockFailed(roomId, code, msg);
                }
            }

            @Override
            public void onSuccess(String code, String body) throws JSONException {
                LogUtils.log(tag,"roomLock=" + body);
                if (callback != null) {
                    callback.onRoomLockChanged(roomId, true);
                }
            }
        });
    }

    /**
     * verify the input pwd of the room
     */
    @Override
    public void checkRoomPassword(final boolean isSkip, final String roomId,String pwd,final RoomSwitchCallback callback){
        // isSkip is never sent to the server; it only rides along to whichever callback method
        // fires.
        roomLockService.verifyRoomPwd(roomId,pwd).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String body) {
                LogUtils.log(tag,"verifyRoomPwd=" + body);
                if (callback != null) {
                    // On failure, isSkip is echoed back unchanged with the server code and
                    // message.
                    callback.onSwitchMessage(isSkip, code, msg);
                }
            }

            @Override
            public void onSuccess(String code, String body) throws JSONException {
                LogUtils.log(tag, "verifyRoomPwd=" + body);
                // Success carries the chat-room flag read from the response body, plus the
                // caller's isSkip and roomId.
                boolean on = isNewChatRoomEnabled(body);
                if (callback != null) {
                    callback.onSwitchState(isSkip, on,roomId);
                }
            }
        });
    }

    /**
     * enter room; an error with code 3000 is reported through onSwitch
     */
    @Override
    public void checkRoom(final boolean isSkip, final String roomId,final RoomSwitchCallback callback){
        roomLockService.enterRoom(roomId).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String body) {
                LogUtils.log(tag,"enterRoom=" + body);
                // With a callback, code "3000" goes to onSwitch and returns early, and every other
                // code falls through to onSwitchMessage. With no callback, neither branch reports
                // anything.
                if (code.equals("3000")) {
                    if (callback != null) {
                        callback.onSwitch(isSkip, roomId);
                        return;
                    }
                }
                if (callback != null) {
                    callback.onSwitchMessage(isSkip, code, msg);
                }

            }

            @Override
            public void onSuccess(String code, String body) throws JSONException {
                LogUtils.log(tag,"enterRoom=" + body);
                // Same flag parsing as checkRoomPassword, but delivered through onSwitchResult.
                boolean on = isNewChatRoomEnabled(body);
                if (callback != null) {
                    callback.onSwitchResult(isSkip, on,roomId);
                }

            }
        });
    }
}
