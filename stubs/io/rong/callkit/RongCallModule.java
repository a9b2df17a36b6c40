// Stands in for RongCloud's SDK: the call module a screen switches on.
package io.rong.callkit;

import android.content.Context;

/**
 * Calls only come from this device, so no incoming-call screen is ever shown; the module only keeps its state.
 */
public class RongCallModule {
    private boolean viewLoaded;
    private Context context;

    public void setmViewLoaded(boolean loaded) {
        viewLoaded = loaded;
    }

    public void onCreate(Context context) {
        this.context = context.getApplicationContext();
    }
}
