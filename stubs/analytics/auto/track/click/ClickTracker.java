// Stand-in for an auto-track click hook (analytics.auto.track.click.ClickTracker): analytics can't be had, so the hooks record nothing.
package analytics.auto.track.click;

import android.view.View;

public class ClickTracker {

    public static void trackViewClick(View view) {
    }

    public static void trackClick(View view) {
    }
}
