// Stand-in for Zego LiveRoom's ZegoBigRoomMessage (type only).
package com.zego.zegoliveroom.entity;

public class ZegoBigRoomMessage {
}
