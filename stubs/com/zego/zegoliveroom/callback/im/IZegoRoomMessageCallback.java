// Stand-in for Zego LiveRoom's IZegoRoomMessageCallback.
package com.zego.zegoliveroom.callback.im;

public interface IZegoRoomMessageCallback {
    void onSendRoomMessage(int errorCode, String roomID, long messageID);
}
