// Stand-in for an auto-track click hook (analytics.sdk.view.click.ClickTracker): analytics can't be had, so the hooks record nothing.
package analytics.sdk.view.click;

import android.view.View;

public class ClickTracker {

    public static void trackViewClick(View view) {
    }
}
