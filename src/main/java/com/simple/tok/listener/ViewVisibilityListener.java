package com.simple.tok.listener;

import android.view.View;

/**
 * Views are varargs, so either call may receive an empty array.
 */
public interface ViewVisibilityListener {
    void onViewsShown(int position, int count, View... views);

    void onViewsHidden(int position, int count, View... views);
}
