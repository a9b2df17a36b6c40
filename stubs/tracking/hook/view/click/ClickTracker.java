// Stand-in for an auto-track click hook (tracking.hook.view.click.ClickTracker): analytics can't be had, so the hooks record nothing.
package tracking.hook.view.click;

import android.view.View;

public class ClickTracker {

    public static void trackClick(View view) {
    }
}
