// Stand-in for an auto-track click hook (tracking.sdk.autotrack.hook.ClickTracker): analytics can't be had, so the hooks record nothing.
package tracking.sdk.autotrack.hook;

import android.view.View;
import android.widget.AdapterView;

public class ClickTracker {

    public static void trackItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    public static void trackViewClick(View view) {
    }
}
