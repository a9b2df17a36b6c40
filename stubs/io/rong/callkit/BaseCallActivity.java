// Stands in for RongCloud's SDK: base of the call screens.
package io.rong.callkit;

import android.app.Activity;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;

/**
 * It hands the call client's reports on to the app's call listener, the live room and the screen on show.
 */
public class BaseCallActivity extends Activity {
    private static IRongCallListener baseCallListener;
    static BaseCallActivity shown;

    static {
        RongCallClient.getInstance().setVoIPCallListener(new IRongCallListener() {
            @Override
            public void onCallOutgoing(RongCallSession session) {
                if (baseCallListener != null) {
                    baseCallListener.onCallOutgoing(session);
                }
                AvRoomCallListener room = AvRoomCallManager.getInstance().getAvRoomCallListener();
                if (room != null) {
                    room.onCallOutgoing();
                }
            }

            @Override
            public void onCallConnected(RongCallSession session) {
                if (baseCallListener != null) {
                    baseCallListener.onCallConnected(session);
                }
                if (shown != null) {
                    shown.onCallConnected(session);
                }
            }

            @Override
            public void onCallDisconnected(RongCallSession session) {
                if (baseCallListener != null) {
                    baseCallListener.onCallDisconnected(session);
                }
                if (SingleCallActivity.voipCallListener != null) {
                    SingleCallActivity.voipCallListener.onDisconnected();
                }
                AvRoomCallListener room = AvRoomCallManager.getInstance().getAvRoomCallListener();
                if (room != null) {
                    room.onCallDisconnected();
                }
                if (shown != null) {
                    shown.finish();
                }
            }
        });
    }

    public static void setBaseCallListener(IRongCallListener listener) {
        baseCallListener = listener;
    }

    protected void onCallConnected(RongCallSession session) {
    }
}
