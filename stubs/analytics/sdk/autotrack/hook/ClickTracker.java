// Stand-in for an auto-track click hook (analytics.sdk.autotrack.hook.ClickTracker): analytics can't be had, so the hooks record nothing; loadUrl still loads the url.
package analytics.sdk.autotrack.hook;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

public class ClickTracker {

    public static void onViewClick(View view) {
    }

    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    public static void onDialogClick(DialogInterface dialog, int which) {
    }
}
