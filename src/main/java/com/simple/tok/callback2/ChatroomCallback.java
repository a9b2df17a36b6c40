package com.simple.tok.callback2;

import android.view.View;

import com.simple.tok.callback.misc.RedpacketCallback;

public interface ChatroomCallback {

    void showRedPacket(View gameView, String gameId, RedpacketCallback gameItemCallback);

    void triggetChatroomRedPacket(String content);

    void fetchRedPacket(String gifImg, RedpacketCallback gameItemCallback);
}
