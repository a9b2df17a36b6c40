// Stand-in for an auto-track click hook (tracking.auto.event.click.ClickTracker): analytics can't be had, so the hooks record nothing.
package tracking.auto.event.click;

import android.content.DialogInterface;
import android.view.View;

public class ClickTracker {

    public static void trackDialogClick(DialogInterface dialog, int which) {
    }

    public static void trackViewClick(View view) {
    }
}
