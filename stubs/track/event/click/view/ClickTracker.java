// Stand-in for an auto-track click hook (track.event.click.view.ClickTracker): analytics can't be had, so the hooks record nothing.
package track.event.click.view;

import android.view.View;

public class ClickTracker {

    public static void trackViewClick(View view) {
    }
}
