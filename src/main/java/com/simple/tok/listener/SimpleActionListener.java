/*
 * A single no-argument callback that signals an action happened.
 */
package com.simple.tok.listener;

public interface SimpleActionListener {
    void onAction();
}
