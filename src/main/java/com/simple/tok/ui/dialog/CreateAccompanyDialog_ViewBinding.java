/*
 * Binding class that looks up each annotated view of the accompany dialog in a source view and
 * writes it into the dialog's fields, then clears them again on unbind. It is built from the
 * dialog and either its window's decor view or a given view, and unbind may run only once.
 */
package com.simple.tok.ui.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class CreateAccompanyDialog_ViewBinding implements Unbinder {
    private CreateAccompanyDialog target;

    @UiThread
    public CreateAccompanyDialog_ViewBinding(CreateAccompanyDialog target) {
        // Uses the window's decor view as the source, so the dialog's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateAccompanyDialog_ViewBinding(CreateAccompanyDialog target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from the
        // source or the view is of another type.
        target.helpBtn = Utils.findRequiredViewAsType(source, R.id.help_btn, "field 'helpBtn'", AppCompatImageView.class);
        target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", AppCompatImageView.class);
        target.hint = Utils.findRequiredViewAsType(source, R.id.accompany_hint, "field 'hint'", AppCompatTextView.class);
        target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
        target.femaleBtn = Utils.findRequiredViewAsType(source, R.id.female_btn, "field 'femaleBtn'", AppCompatImageView.class);
        target.maleBtn = Utils.findRequiredViewAsType(source, R.id.male_btn, "field 'maleBtn'", AppCompatImageView.class);
        target.videoBtn = Utils.findRequiredViewAsType(source, R.id.video_btn, "field 'videoBtn'", AppCompatImageView.class);
        target.audioBtn = Utils.findRequiredViewAsType(source, R.id.audio_btn, "field 'audioBtn'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateAccompanyDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these are nulled, any dialog method that touches a view field throws
        // NullPointerException.
        target.helpBtn = null;
        target.cancelBtn = null;
        target.hint = null;
        target.sureBtn = null;
        target.femaleBtn = null;
        target.maleBtn = null;
        target.videoBtn = null;
        target.audioBtn = null;
    }
}
