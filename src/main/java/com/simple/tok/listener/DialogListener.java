/*
 * Asks the host to show or hide a dialog, or to retry.
 */
package com.simple.tok.listener;

public interface DialogListener {
    void onShowDialog();

    void onHideDialog();

    void onRetry();
}
