/*
 * Keeps one process-wide slot for an InputListener, created on the first getInstance call, so the
 * code that sets the listener and the code that later reads it share the same instance.
 */
package com.simple.tok.chat;

import com.simple.tok.listener.InputListener;

public class ClanDissolveListenerHolder {
    private static ClanDissolveListenerHolder instance;
    private InputListener listener;

    private ClanDissolveListenerHolder() {
    }

    public static ClanDissolveListenerHolder getInstance() {
        if (instance == null) {
            instance = new ClanDissolveListenerHolder();
        }
        return instance;
    }

    public InputListener getListener() {
        return listener;
    }

    public void setListener(InputListener dissolveClanListener) {
        listener = dissolveClanListener;
    }
}
