// Stand-in for an auto-track click hook (event.report.auto.track.ClickTracker): analytics can't be had, so the hooks record nothing.
package event.report.auto.track;

import android.view.View;
import android.widget.AdapterView;

public class ClickTracker {

    public static void trackClick(View view) {
    }

    public static void trackItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
