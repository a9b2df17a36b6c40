/*
 * Lets a listener react when something starts and when it stops.
 */
package com.simple.tok.listener;

public interface LifecycleListener {
    void onStart();

    void onStop();
}
