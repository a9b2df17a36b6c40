// Stand-in for an auto-track click hook (analytics.tracking.auto.view.ClickTracker): analytics can't be had, so the hooks record nothing.
package analytics.tracking.auto.view;

import android.view.View;

public class ClickTracker {

    public static void trackClick(View view) {
    }
}
