// Stands in for RongCloud's SDK: its event bus. The app never registers with it, so unregistering is a no-op.
package io.rong.eventbus;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void unregister(Object subscriber) {
    }
}
