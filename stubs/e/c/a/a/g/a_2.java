// Stand-in for NewbieGuide's GuidePage under its obfuscated name (p = newInstance, c = addHighLight, u = setLayoutRes).
package e.c.a.a.g;

import android.view.View;

public class a_2 {

    public static a_2 p() {
        return new a_2();
    }

    public a_2 c(View view, b_2.a_2 shape, int round) {
        return this;
    }

    public a_2 u(int layoutRes) {
        return this;
    }
}
