// Stand-in for Zego LiveRoom's ZegoRoomMessage.
package com.zego.zegoliveroom.entity;

public class ZegoRoomMessage {
    public String content;
}
