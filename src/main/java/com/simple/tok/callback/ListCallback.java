/*
 * Listener that receives an update-time string and a list of strings together in one onLoaded
 * call.
 */
package com.simple.tok.callback;

import java.util.List;

public interface ListCallback {
    void onLoaded(String updateTime, List<String> items);
}
