/*
 * Binds SplashActivity's three view fields by id and clears them on unbind, following the Butter
 * Knife pattern. The one-argument constructor searches the window's decor view. Each lookup throws
 * if the id is missing or the view has another type.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.defaultSplashView = Utils.findRequiredViewAsType(source, R.id.default_splash_view, "field 'defaultSplashView'", AppCompatImageView.class);
        target.jumpBtn = Utils.findRequiredViewAsType(source, R.id.jump_btn, "field 'jumpBtn'", Button.class);
        target.splashAd = Utils.findRequiredViewAsType(source, R.id.splash_ad_view, "field 'splashAd'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // target also serves as the bound flag, so a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.defaultSplashView = null;
        target.jumpBtn = null;
        target.splashAd = null;
    }
}
