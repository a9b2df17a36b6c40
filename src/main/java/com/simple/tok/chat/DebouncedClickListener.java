/*
 * Drops any click that lands within one second of the last accepted click and passes every other
 * click to onThrottledClick.
 */
package com.simple.tok.chat;

import android.view.View;

/**
 * 点击防抖 1秒
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private static final int CLICK_INTERVAL_MS = 1000;
    /**
     * This is static, so the one-second window is shared by every instance. An accepted click on
     * any debounced view blocks clicks on all the others until the window ends.
     */
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        e.g.a.y.c_2.n(v);
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL_MS) {
            return;     // 在防抖期内，直接返回
        }
        lastClickTime = now;
        onThrottledClick(v);
    }

    /**
     * 最终的点击逻辑
     */
    public abstract void onThrottledClick(View v);
}
