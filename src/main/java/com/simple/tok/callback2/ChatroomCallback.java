package com.simple.tok.callback2;

import android.view.View;

import com.simple.tok.callback.misc.RedpacketCallback;

public interface ChatroomCallback {

    void displayRedPacket(View view, String packId, RedpacketCallback callback);

    void triggetChatroomRedPacket(String content);

    void loadRedPacket(String packId, RedpacketCallback callback);
}
