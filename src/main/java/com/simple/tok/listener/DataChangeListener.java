/*
 * Reports that data at a list position changed and passes the new value untyped.
 */
package com.simple.tok.listener;

public interface DataChangeListener {
    void onDataChanged(int position, Object data);
}
