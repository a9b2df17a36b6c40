// Stand-in for Zego LiveRoom's AuxData (type only).
package com.zego.zegoliveroom.entity;

public class AuxData {
}
