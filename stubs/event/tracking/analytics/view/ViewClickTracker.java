// Stand-in for an auto-track click hook (event.tracking.analytics.view.ViewClickTracker): analytics can't be had, so the hooks record nothing.
package event.tracking.analytics.view;

import android.view.View;

public class ViewClickTracker {

    public static void onViewClicked(View view) {
    }
}
