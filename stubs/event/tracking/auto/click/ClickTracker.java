// Stand-in for an auto-track click hook (event.tracking.auto.click.ClickTracker): analytics can't be had, so the hooks record nothing.
package event.tracking.auto.click;

import android.view.View;

public class ClickTracker {

    public static void trackViewClick(View view) {
    }
}
