// Stand-in for Zego LiveRoom's ZegoPublishStreamQuality (type only).
package com.zego.zegoliveroom.entity;

public class ZegoPublishStreamQuality {
}
