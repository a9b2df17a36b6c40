/*
 * Wraps an AlertDialog in the app's dialog style. Each call to show builds a new dialog for the
 * message; confirm calls the listener once, and cancel only closes it.
 */
package com.simple.tok.ui.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.simple.tok.R;

/**
 * A message with confirm and cancel buttons; only confirm reaches the listener.
 */
public class ConfirmDialog {

    private final Context context;
    private final ConfirmListener listener;

    public ConfirmDialog(Context context, ConfirmListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show(String message) {
        new AlertDialog.Builder(context, R.style.MyAlertDialog)
                .setMessage(message)
                .setPositiveButton(R.string.ensure, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
