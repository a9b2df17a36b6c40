// Stand-in for an auto-track click hook (analytics.sdk.autotrack.click.ClickTracker): analytics can't be had, so the hooks record nothing.
package analytics.sdk.autotrack.click;

import android.view.View;

public class ClickTracker {

    public static void trackViewClick(View view) {
    }

    public static void track(View view) {
    }
}
