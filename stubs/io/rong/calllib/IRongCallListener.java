// Stands in for RongCloud's SDK: told how a call goes.
package io.rong.calllib;

public interface IRongCallListener {
    void onCallOutgoing(RongCallSession session);

    void onCallConnected(RongCallSession session);

    void onCallDisconnected(RongCallSession session);
}
