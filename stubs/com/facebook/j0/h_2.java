// Stand-in for the Facebook SDK's AppEventsLogger under its obfuscated name: events go nowhere.
package com.facebook.j0;

import android.content.Context;

public class h_2 {

    /** newLogger */
    public static h_2 C(Context context) {
        return new h_2();
    }

    /** logEvent */
    public void r(String eventName) {
    }
}
