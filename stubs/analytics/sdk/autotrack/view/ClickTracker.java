// Stand-in for an auto-track click hook (analytics.sdk.autotrack.view.ClickTracker): analytics can't be had, so the hooks record nothing.
package analytics.sdk.autotrack.view;

import android.view.View;

public class ClickTracker {

    public static void trackViewClick(View view) {
    }
}
