/*
 * Shows a spinner progress dialog preset with the app's loading text. The context is stored before
 * configure runs, because configure reads the string through it.
 */
package com.simple.tok.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.simple.tok.R;

public class LoadingDialog2 extends ProgressDialog {
    Context context;

    public LoadingDialog2(Context context) {
        super(context);
        this.context = context;
        configure();
    }

    private void configure() {
        setProgress(0);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setMessage(context.getString(R.string.loading));
        setIndeterminate(false);
    }
}
