// Stand-in for an auto-track click hook (analytics.track.auto.view.ClickTracker): analytics can't be had, so the hooks record nothing.
package analytics.track.auto.view;

import android.view.View;

public class ClickTracker {

    public static void track(View view) {
    }
}
