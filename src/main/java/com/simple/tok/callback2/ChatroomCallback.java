/*
 * Declares chatroom red-packet operations. displayRedPacket and drawRedPacket report through a
 * RedpacketCallback, while triggetChatroomRedPacket takes only a clan id and returns nothing.
 */
package com.simple.tok.callback2;

import android.view.View;

import com.simple.tok.callback.misc.RedpacketCallback;

public interface ChatroomCallback {

    void displayRedPacket(View view, String packId, RedpacketCallback callback);

    void triggetChatroomRedPacket(String clanId);

    void drawRedPacket(String packId, RedpacketCallback callback);
}
