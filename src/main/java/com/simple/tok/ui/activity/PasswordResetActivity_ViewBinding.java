/*
 * Binds the password-reset screen's back icon, title, three password inputs and confirm button to
 * PasswordResetActivity fields with ButterKnife, and clears them on unbind. Every lookup is
 * required, so a missing id or a wrong view type throws and names the field. unbind can run only
 * once, because it clears its target before nulling the fields.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class PasswordResetActivity_ViewBinding implements Unbinder {
    private PasswordResetActivity target;

    @UiThread
    public PasswordResetActivity_ViewBinding(PasswordResetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PasswordResetActivity_ViewBinding(PasswordResetActivity target, View source) {
        this.target = target;

        // The back icon and title come from the shared title-bar ids, so these field names do not
        // match their ids.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'",
                ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title'", TextView.class);
        // The three password inputs map to the reset-specific ids, and the confirm field uses
        // et_confirm_password_reset.
        target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password_reset,
                "field 'et_old_password'", EditText.class);
        target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password_reset,
                "field 'et_new_password'", EditText.class);
        target.et_confirm_new_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password_reset,
                "field 'et_confirm_new_password'", EditText.class);
        target.btn_ensure = Utils.findRequiredViewAsType(source, R.id.btn_ensure_password_reset, "field 'btn_ensure'",
                Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PasswordResetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.et_old_password = null;
        target.et_new_password = null;
        target.et_confirm_new_password = null;
        target.btn_ensure = null;
    }
}
