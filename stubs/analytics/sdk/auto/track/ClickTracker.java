// Stand-in for an auto-track click hook (analytics.sdk.auto.track.ClickTracker): analytics can't be had, so the hooks record nothing.
package analytics.sdk.auto.track;

import android.view.View;

public class ClickTracker {

    public static void trackClick(View view) {
    }
}
