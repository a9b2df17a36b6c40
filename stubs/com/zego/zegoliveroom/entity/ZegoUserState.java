// Stand-in for Zego LiveRoom's ZegoUserState.
package com.zego.zegoliveroom.entity;

public class ZegoUserState {
    public String userID;
    public int updateFlag;
}
