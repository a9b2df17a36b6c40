/*
 * Assigns each @BindView field of CreateClanAcitivity to the view with the matching id under a
 * root view, and sets them back to null on unbind. The one-argument constructor uses the window's
 * decor view as that root, so it can only run after the layout has been set. Each lookup requires
 * the view to exist and to have the given type. The quoted field name is used to describe a failed
 * lookup. After unbind the activity must not touch these fields, since each is null.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.simple.tok.R;

public class CreateClanAcitivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind, and unbind uses it to tell whether the
     * bindings were already cleared.
     */
    private CreateClanAcitivity target;

    @UiThread
    public CreateClanAcitivity_ViewBinding(CreateClanAcitivity target) {
        // The decor view holds the whole content set on the window, so every id below is searched
        // within the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateClanAcitivity_ViewBinding(CreateClanAcitivity target, View source) {
        this.target = target;

        // The field names must match CreateClanAcitivity's fields exactly, and the ids must match
        // its @BindView annotations; a missing or mismatched view fails here rather than later.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title'", TextView.class);
        target.clanAvatarImgView = Utils.findRequiredViewAsType(source, R.id.clan_avater, "field 'clanAvatarImgView'", AppCompatImageView.class);
        target.countryTextView = Utils.findRequiredViewAsType(source, R.id.country_text, "field 'countryTextView'", AppCompatTextView.class);
        target.clanNameEditText = Utils.findRequiredViewAsType(source, R.id.clan_name_input, "field 'clanNameEditText'", TextInputEditText.class);
        target.clearNameEditTextBtn = Utils.findRequiredViewAsType(source, R.id.clear_input_name_btn, "field 'clearNameEditTextBtn'", AppCompatImageButton.class);
        target.clanDescEditText = Utils.findRequiredViewAsType(source, R.id.clan_desc_input, "field 'clanDescEditText'", TextInputEditText.class);
        target.clearDescEditTextBtn = Utils.findRequiredViewAsType(source, R.id.clear_input_desc_btn, "field 'clearDescEditTextBtn'", AppCompatImageButton.class);
        target.clanWelcomeEditText = Utils.findRequiredViewAsType(source, R.id.clan_welcome_input, "field 'clanWelcomeEditText'", TextInputEditText.class);
        target.clearWelcomeEditTextBtn = Utils.findRequiredViewAsType(source, R.id.clear_input_wel_btn, "field 'clearWelcomeEditTextBtn'", AppCompatImageButton.class);
        target.svaeBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'svaeBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateClanAcitivity target = this.target;
        if (target == null) {
            // A second unbind call throws, because the first one already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every bound field is cleared so that the binding holds no views after unbind.
        target.iv_back = null;
        target.tv_title = null;
        target.clanAvatarImgView = null;
        target.countryTextView = null;
        target.clanNameEditText = null;
        target.clearNameEditTextBtn = null;
        target.clanDescEditText = null;
        target.clearDescEditTextBtn = null;
        target.clanWelcomeEditText = null;
        target.clearWelcomeEditTextBtn = null;
        target.svaeBtn = null;
    }
}
