// Stand-in for JPush's JPushInterface under its obfuscated name: the push service can't be had, so nothing registers and the registration id stays empty.
package d.c.a.b;

import android.content.Context;

public class i_2 {

    /** setDebugMode */
    public static void Q(boolean debug) {
    }

    /** init */
    public static void v(Context context) {
    }

    /** getRegistrationID */
    public static String r(Context context) {
        return "";
    }
}
