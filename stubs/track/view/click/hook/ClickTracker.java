// Stand-in for an auto-track click hook (track.view.click.hook.ClickTracker): analytics can't be had, so the hooks record nothing.
package track.view.click.hook;

import android.view.View;

public class ClickTracker {

    public static void trackViewClick(View view) {
    }
}
