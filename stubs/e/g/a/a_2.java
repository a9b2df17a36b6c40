// Stand-in for ByteDance AppLog under its obfuscated name: the analytics service can't be had, so nothing is started or sent.
package e.g.a;

import android.content.Context;

public class a_2 {

    /** init */
    public static void M(Context context, n_2 config) {
    }

    /** setUserUniqueID */
    public static void T0(String userId) {
    }
}
