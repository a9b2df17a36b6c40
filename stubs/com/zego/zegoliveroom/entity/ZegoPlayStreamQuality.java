// Stand-in for Zego LiveRoom's ZegoPlayStreamQuality (type only).
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {
}
