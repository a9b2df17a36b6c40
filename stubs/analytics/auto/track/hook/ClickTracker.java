// Stand-in for an auto-track click hook (analytics.auto.track.hook.ClickTracker): analytics can't be had, so the hooks record nothing.
package analytics.auto.track.hook;

import android.content.DialogInterface;
import android.view.View;

public class ClickTracker {

    public static void trackViewClick(View view) {
    }

    public static void trackDialogClick(DialogInterface dialog, int which) {
    }
}
