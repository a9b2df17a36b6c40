// Stand-in for an auto-track click hook (analytics.autotrack.hook.view.ClickTracker): analytics can't be had, so the hooks record nothing.
package analytics.autotrack.hook.view;

import android.view.View;

public class ClickTracker {

    public static void trackViewClick(View view) {
    }
}
