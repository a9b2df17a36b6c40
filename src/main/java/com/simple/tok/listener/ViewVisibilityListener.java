/*
 * Reports button clicks by index and hidden views with their count; both take views as varargs.
 */
package com.simple.tok.listener;

import android.view.View;

public interface ViewVisibilityListener {
    void onButtonClick(int buttonIndex, int position, View... views);

    void onViewsHidden(int position, int count, View... views);
}
