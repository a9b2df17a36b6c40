// Stand-in for ByteDance AppLog's Picker under its obfuscated name: the event picker needs the AppLog service, so it does nothing.
package com.bytedance.applog.picker;

import android.app.Application;

import e.g.a.n_2;

public class a_2 {

    public a_2(Application application, n_2 config) {
    }
}
