// Stand-in for an auto-track click hook (com.analytics.autotrack.view.ClickTracker): analytics can't be had, so the hooks record nothing.
package com.analytics.autotrack.view;

import android.view.View;

public class ClickTracker {

    public static void trackViewClick(View view) {
    }
}
