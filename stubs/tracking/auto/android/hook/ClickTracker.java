// Stand-in for an auto-track click hook (tracking.auto.android.hook.ClickTracker): analytics can't be had, so the hooks record nothing; loadUrl still loads the url.
package tracking.auto.android.hook;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ClickTracker {

    public static void trackViewOnClick(View view) {
    }

    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    public static void onProgressChanged(WebChromeClient client, WebView view, int newProgress) {
    }

    public static void trackDialogOnClick(DialogInterface dialog, int which) {
    }
}
