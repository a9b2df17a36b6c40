// Stands in for RongCloud's SDK (customised call kit): lets a live room pause while a call is on.
package io.rong.callkit;

public interface AvRoomCallListener {
    void onCallOutgoing();

    void onReceivedCall();

    void onCallDisconnected();
}
