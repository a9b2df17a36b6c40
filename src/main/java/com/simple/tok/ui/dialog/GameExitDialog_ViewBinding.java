/*
 * Binding class that fills the exit dialog's two button fields from a source view and nulls them
 * on unbind, which throws if called a second time.
 */
package com.simple.tok.ui.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class GameExitDialog_ViewBinding implements Unbinder {
    private GameExitDialog target;

    @UiThread
    public GameExitDialog_ViewBinding(GameExitDialog target) {
        // Defaults the source to the window's decor view, which holds the content once it has been
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameExitDialog_ViewBinding(GameExitDialog target, View source) {
        this.target = target;

        // Fails with an exception if either id is missing or its view is not a Button.
        target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
        target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameExitDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancelBtn = null;
        target.sureBtn = null;
    }
}
