// Stand-in for Zego LiveRoom's ZegoExtPrepSet (audio pre-processing settings).
package com.zego.zegoliveroom.entity;

public class ZegoExtPrepSet {
    public boolean encode;
    public int sampleRate;
    public int channel;
    public int samples;
}
