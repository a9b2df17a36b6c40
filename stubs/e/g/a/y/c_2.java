// Stand-in for ByteDance AppLog's auto-track Tracker hooks under their obfuscated names: analytics can't be had, so the hooks record nothing; the loadUrl hooks still load the url.
package e.g.a.y;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import java.util.Map;

public class c_2 {

    /** onClick(View) */
    public static void n(View view) {
    }

    /** onClick(DialogInterface, int) */
    public static void m(DialogInterface dialog, int which) {
    }

    /** onCheckedChanged */
    public static void j(CompoundButton button, boolean isChecked) {
    }

    /** onItemClick */
    public static void v(AdapterView<?> parent, View view, int position, long id) {
    }

    /** onFocusChange */
    public static void o(View view, boolean hasFocus) {
    }

    /** onPause of a fragment */
    public static void G(Fragment fragment) {
    }

    /** onResume of a fragment */
    public static void N(Fragment fragment) {
    }

    /** setUserVisibleHint */
    public static void V(Fragment fragment, boolean isVisibleToUser) {
    }

    /** onHiddenChanged */
    public static void u(Fragment fragment, boolean hidden) {
    }

    /** onProgressChanged */
    public static void H(WebChromeClient client, WebView view, int newProgress) {
    }

    /** loadUrl */
    public static void h(WebView webView, String url) {
        webView.loadUrl(url);
    }

    /** loadUrl with headers */
    public static void i(WebView webView, String url, Map<String, String> headers) {
        webView.loadUrl(url, headers);
    }
}
