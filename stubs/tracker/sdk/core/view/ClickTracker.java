// Stand-in for an auto-track click hook (tracker.sdk.core.view.ClickTracker): analytics can't be had, so the hooks record nothing.
package tracker.sdk.core.view;

import android.view.View;

public class ClickTracker {

    public static void trackViewOnClick(View view) {
    }
}
