/*
 * Binding class that sets the rule dialog's WebView field from a source view and clears it on
 * unbind, which may run only once.
 */
package com.simple.tok.ui.dialog;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class GameRuleDialog_ViewBinding implements Unbinder {
    private GameRuleDialog target;

    @UiThread
    public GameRuleDialog_ViewBinding(GameRuleDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameRuleDialog_ViewBinding(GameRuleDialog target, View source) {
        this.target = target;

        // Fails with an exception if the id is missing or the view is not a WebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameRuleDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
