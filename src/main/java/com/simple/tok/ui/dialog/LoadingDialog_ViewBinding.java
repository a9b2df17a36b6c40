/*
 * Binding class that sets the loading dialog's hint text field from a source view, the window's
 * decor view by default, and clears it on unbind, which throws if called twice.
 */
package com.simple.tok.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class LoadingDialog_ViewBinding implements Unbinder {
    private LoadingDialog target;

    @UiThread
    public LoadingDialog_ViewBinding(LoadingDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
        this.target = target;

        // Fails with an exception if the id is missing or the view is not an AppCompatTextView.
        target.hintText = Utils.findRequiredViewAsType(source, R.id.tv_load_dialog, "field 'hintText'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadingDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hintText = null;
    }
}
