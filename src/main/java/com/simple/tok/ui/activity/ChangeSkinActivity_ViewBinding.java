/*
 * Binds the back icon, title text and skin grid of ChangeSkinActivity by id onto its fields, and
 * clears them again in unbind. findRequiredViewAsType fails when an id is missing or has a
 * different view type, so the layout must contain all three.
 */
package com.simple.tok.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class ChangeSkinActivity_ViewBinding implements Unbinder {

    private ChangeSkinActivity target;

    @UiThread
    public ChangeSkinActivity_ViewBinding(ChangeSkinActivity target) {
        // With no root given, views are looked up across the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeSkinActivity_ViewBinding(ChangeSkinActivity target, View source) {
        this.target = target;

        target.ivBackBtn = Utils.findRequiredViewAsType(source,
                R.id.iv_left_img, "field 'ivBackBtn'", AppCompatImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source,
                R.id.title_bar_text, "field 'titleTv'", AppCompatTextView.class);
        target.skinRecycler = Utils.findRequiredViewAsType(source,
                R.id.skin_recycler, "field 'skinRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeSkinActivity target = this.target;
        // A second unbind throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackBtn = null;
        target.titleTv = null;
        target.skinRecycler = null;
    }
}
