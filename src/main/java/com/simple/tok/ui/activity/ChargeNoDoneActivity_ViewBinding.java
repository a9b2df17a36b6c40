/*
 * Binds ChargeNoDoneActivity's title text, back icon, hint text, list and empty-state layout by id
 * onto its fields, and sets them back to null in unbind. Every lookup is required, so a missing id
 * or a different view type makes construction fail.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public final class ChargeNoDoneActivity_ViewBinding implements Unbinder {
    private ChargeNoDoneActivity target;

    @UiThread
    public ChargeNoDoneActivity_ViewBinding(ChargeNoDoneActivity target) {
        // With no root given, lookups run over the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargeNoDoneActivity_ViewBinding(ChargeNoDoneActivity target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_bar_text,
                "field 'titleText'", AppCompatTextView.class);
        target.ivBackImg = Utils.findRequiredViewAsType(source, R.id.iv_left_img,
                "field 'ivBackImg'", AppCompatImageView.class);
        target.hintView = Utils.findRequiredViewAsType(source, R.id.hint_view,
                "field 'hintView'", AppCompatTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
                "field 'recyclerView'", RecyclerView.class);
        target.noContentView = Utils.findRequiredViewAsType(source, R.id.no_content_view,
                "field 'noContentView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChargeNoDoneActivity target = this.target;
        // A second unbind throws, since the first one drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, all five fields read null in the activity.
        target.titleText = null;
        target.ivBackImg = null;
        target.hintView = null;
        target.recyclerView = null;
        target.noContentView = null;
    }
}
