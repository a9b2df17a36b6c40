// Stand-in for NewbieGuide's NewbieGuide under its obfuscated name (a/c = with(Activity/Fragment)).
package e.c.a.a;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import e.c.a.a.d.a_2;

public class b_2 {

    public static a_2 a(Activity activity) {
        return new a_2();
    }

    public static a_2 c(Fragment fragment) {
        return new a_2();
    }
}
