/*
 * Delivers one UpdateNotify object; no failure method exists here.
 */
package com.simple.tok.home;

import com.simple.tok.bean.UpdateNotify;

public interface UpdateNotifyCallback {
    void onUpdateNotify(UpdateNotify updateNotify);
}
