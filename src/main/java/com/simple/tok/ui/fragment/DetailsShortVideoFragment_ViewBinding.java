/*
 * Binds the recycler field of DetailsShortVideoFragment to the recycler_view id and clears it
 * again on unbind. A missing id or a view of another type makes the lookup throw.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public final class DetailsShortVideoFragment_ViewBinding implements Unbinder {
    private DetailsShortVideoFragment target;

    @UiThread
    public DetailsShortVideoFragment_ViewBinding(DetailsShortVideoFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // A second unbind call finds the target already null and throws IllegalStateException.
        DetailsShortVideoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recycler = null;
    }
}
