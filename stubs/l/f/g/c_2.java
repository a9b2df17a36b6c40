// Stand-in for wysaid gpuimage-plus MsgUtil under its obfuscated name (e = show a toast).
package l.f.g;

import android.content.Context;
import android.widget.Toast;

public class c_2 {

    public static void e(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
