// Stands in for RongCloud's SDK (customised call kit): holds the live room's call listener.
package io.rong.callkit;

public class AvRoomCallManager {
    private static final AvRoomCallManager INSTANCE = new AvRoomCallManager();
    private AvRoomCallListener listener;

    public static AvRoomCallManager getInstance() {
        return INSTANCE;
    }

    public void setAvRoomCallListener(AvRoomCallListener listener) {
        this.listener = listener;
    }

    AvRoomCallListener getAvRoomCallListener() {
        return listener;
    }
}
