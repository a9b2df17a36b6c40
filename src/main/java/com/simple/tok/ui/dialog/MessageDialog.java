/*
 * Shows a one-button alert built at construction. The title and message are stored, then applied
 * by setupContent before any show call. The single ensure button reports the click to ClickTracker
 * and closes the dialog, and no callback runs on close.
 */
package com.simple.tok.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import analytics.auto.track.hook.ClickTracker;

import com.simple.tok.R;
import com.simple.tok.utils.ViewUtils;

public class MessageDialog extends AlertDialog {

    private Context context;
    private String title;
    private String message;

    public MessageDialog(Context context, String title, String message) {
        super(context);
        this.context = context;
        this.title = title;
        this.message = message;

        setupContent();
    }

    private void setupContent() {
        setTitle(title);
        setMessage(message);

        // The label is read through ViewUtils.getString2 rather than the stored context.
        setButton(BUTTON_POSITIVE,
            ViewUtils.getString2(R.string.ensure),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ClickTracker.trackDialogClick(dialog, which);
                    dismiss();
                }
            });
    }
}
