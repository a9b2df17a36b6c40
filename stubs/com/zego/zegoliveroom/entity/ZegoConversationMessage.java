// Stand-in for Zego LiveRoom's ZegoConversationMessage (type only).
package com.zego.zegoliveroom.entity;

public class ZegoConversationMessage {
}
