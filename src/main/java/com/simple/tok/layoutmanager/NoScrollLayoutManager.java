package com.simple.tok.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A linear layout whose vertical scrolling can be switched off, for a list shown inside another
 * scrolling view.
 */
public class NoScrollLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public NoScrollLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
