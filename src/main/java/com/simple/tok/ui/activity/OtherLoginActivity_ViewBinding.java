/*
 * Binds an OtherLoginActivity's view fields to views from its layout with ButterKnife, and clears
 * them again. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any given root. Each id must resolve to a view of the stated type, otherwise
 * ButterKnife throws IllegalStateException naming the quoted field. unbind works only once: it
 * drops its own target reference first, so a second call throws, and then it nulls each bound
 * field so the activity no longer holds the views.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class OtherLoginActivity_ViewBinding implements Unbinder {
    private OtherLoginActivity target;

    @UiThread
    public OtherLoginActivity_ViewBinding(OtherLoginActivity target) {
        // The decor view spans the whole window, so the activity's layout must already be set;
        // otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherLoginActivity_ViewBinding(OtherLoginActivity target, View source) {
        this.target = target;

        // rootView receives the title bar layout (rel_title_bar), not the screen's root node.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rel_title_bar, "field 'rootView'", RelativeLayout.class);
        target.testLogin = Utils.findRequiredViewAsType(source, R.id.test_login, "field 'testLogin'", AppCompatImageView.class);
        target.signFacebook = Utils.findRequiredViewAsType(source, R.id.sign_facebook, "field 'signFacebook'", AppCompatImageView.class);
        target.signTwitter = Utils.findRequiredViewAsType(source, R.id.sign_twitter, "field 'signTwitter'", AppCompatImageView.class);
        target.signWechat = Utils.findRequiredViewAsType(source, R.id.sign_wechat, "field 'signWechat'", AppCompatImageView.class);
        target.signPhone = Utils.findRequiredViewAsType(source, R.id.sign_phone, "field 'signPhone'", AppCompatImageView.class);
        target.agreeCheckbox = Utils.findRequiredViewAsType(source, R.id.agree_checkbox, "field 'agreeCheckbox'", AppCompatCheckBox.class);
        target.home_user_deal = Utils.findRequiredViewAsType(source, R.id.home_user_deal, "field 'home_user_deal'", TextView.class);
        target.terms_tv = Utils.findRequiredViewAsType(source, R.id.terms_tv, "field 'terms_tv'", TextView.class);
        target.test_login_deal = Utils.findRequiredViewAsType(source, R.id.test_login_deal, "field 'test_login_deal'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherLoginActivity target = this.target;
        // A null target means unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.testLogin = null;
        target.signFacebook = null;
        target.signTwitter = null;
        target.signWechat = null;
        target.signPhone = null;
        target.agreeCheckbox = null;
        target.home_user_deal = null;
        target.terms_tv = null;
        target.test_login_deal = null;
    }
}
