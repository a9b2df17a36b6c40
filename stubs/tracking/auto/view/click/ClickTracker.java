// Stand-in for an auto-track click hook (tracking.auto.view.click.ClickTracker): analytics can't be had, so the hooks record nothing.
package tracking.auto.view.click;

import android.view.View;

public class ClickTracker {

    public static void trackClick(View view) {
    }
}
