// Stand-in for Zego LiveRoom's IZegoInitSDKCompletionCallback.
package com.zego.zegoliveroom.callback;

public interface IZegoInitSDKCompletionCallback {
    void onInitSDK(int errorCode);
}
