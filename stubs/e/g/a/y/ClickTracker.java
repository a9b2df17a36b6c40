// Stand-in for an auto-track click hook (e.g.a.y.ClickTracker): analytics can't be had, so the hooks record nothing.
package e.g.a.y;

import android.view.View;
import android.widget.AdapterView;

public class ClickTracker {

    public static void trackClick(View view) {
    }

    public static void trackViewClick(View view) {
    }

    public static void trackItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
