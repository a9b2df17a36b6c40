/*
 * Binds BindPhoneActivity's title bar, phone, code and password inputs, both buttons and the
 * dialing-code views from a view tree into the activity's fields, and nulls them all in unbind.
 * The one-argument constructor searches the window's decor view, so the content view must be set
 * first. Every lookup is required and fails with the quoted field name if the id is missing or has
 * the wrong type.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; null means the bindings are cleared.
     */
    private BindPhoneActivity boundActivity;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        this.boundActivity = target;
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'",
                ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title'", TextView
                .class);
        target.accountBindPhoneText = Utils.findRequiredViewAsType(source, R.id.account_bind_phone_text,
                "field 'accountBindPhoneText'", EditText.class);
        target.accountBindPhoneAuthcode = Utils.findRequiredViewAsType(source, R.id.account_bind_phone_authcode,
                "field 'accountBindPhoneAuthcode'", Button.class);
        target.accountBindMesText = Utils.findRequiredViewAsType(source, R.id.account_bind_mes_text,
                "field 'accountBindMesText'", EditText.class);
        target.accountBindPhone = Utils.findRequiredViewAsType(source, R.id.account_bind_phone, "field " +
                "'accountBindPhone'", Button.class);
        target.accountBindPasText = Utils.findRequiredViewAsType(source, R.id.account_bind_pas_text, "field " +
                "'accountBindPasText'", EditText.class);
        // The dialing-code area is bound as a RelativeLayout because the activity uses it only as
        // a click target for the country picker.
        target.iv_phone_src = Utils.findRequiredViewAsType(source, R.id.iv_phone_src, "field 'iv_phone_src'", RelativeLayout.class);
        target.tv_phone_src = Utils.findRequiredViewAsType(source, R.id.tv_phone_src, "field 'tv_phone_src'", TextView.class);
        target.tv_phone_txt = Utils.findRequiredViewAsType(source, R.id.tv_phone_txt, "field 'tv_phone_txt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.boundActivity;
        // Guards against a second unbind, which throws instead of clearing fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so any later unbind call takes the exception path above.
        this.boundActivity = null;

        target.iv_back = null;
        target.tv_title = null;
        target.accountBindPhoneText = null;
        target.accountBindPhoneAuthcode = null;
        target.accountBindMesText = null;
        target.accountBindPhone = null;
        target.accountBindPasText = null;
        target.iv_phone_src = null;
        target.tv_phone_src = null;
        target.tv_phone_txt = null;
    }
}
