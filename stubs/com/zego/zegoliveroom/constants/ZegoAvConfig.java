// Stand-in for Zego LiveRoom's ZegoAvConfig (video settings holder).
package com.zego.zegoliveroom.constants;

public class ZegoAvConfig {
    private int videoBitrate;

    public ZegoAvConfig(int level) {
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }
}
