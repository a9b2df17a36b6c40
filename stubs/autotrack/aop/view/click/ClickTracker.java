// Stand-in for an auto-track click hook (autotrack.aop.view.click.ClickTracker): analytics can't be had, so the hooks record nothing.
package autotrack.aop.view.click;

import android.view.View;

public class ClickTracker {

    public static void trackClick(View view) {
    }
}
