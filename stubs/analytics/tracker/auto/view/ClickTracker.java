// Stand-in for an auto-track click hook (analytics.tracker.auto.view.ClickTracker): analytics can't be had, so the hooks record nothing.
package analytics.tracker.auto.view;

import android.view.View;

public class ClickTracker {

    public static void trackViewClick(View view) {
    }
}
