package com.simple.tok.utils;

/**
 * Drops taps that follow the last accepted tap too closely, so a double tap opens one screen.
 */
public class ClickThrottle {

    private static final long MIN_INTERVAL_MILLIS = 1000;
    private static long lastClickTime = 0;

    private ClickThrottle() {
    }

    /**
     * True when at least a second has passed since the last accepted tap; that tap time is then
     * updated.
     */
    public static synchronized boolean isIntervalPassed() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_INTERVAL_MILLIS) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
