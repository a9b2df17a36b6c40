/*
 * Listener that passes a toggle state with its SwitchCompat, or a loaded flag plus varargs
 * booleans.
 */
package com.simple.tok.callback;

import androidx.appcompat.widget.SwitchCompat;

public interface SwitchCallback {
    void onSwitchChanged(boolean enable, SwitchCompat sc);
    void onFlags(boolean loaded, boolean... flags);
}
