// Stand-in for an auto-track click hook (analytics.track.auto.click.ClickTracker): analytics can't be had, so the hooks record nothing.
package analytics.track.auto.click;

import android.view.View;

public class ClickTracker {

    public static void trackViewClick(View view) {
    }
}
