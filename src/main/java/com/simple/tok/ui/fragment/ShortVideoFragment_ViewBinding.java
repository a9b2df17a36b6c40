/*
 * Fills ShortVideoFragment's refresh layout, recycler view and guide view fields from the given
 * layout and sets them to null on unbind. Every lookup is required and typed, so a missing or
 * wrongly typed view fails at construction with the field name in the message.
 */
package com.simple.tok.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public final class ShortVideoFragment_ViewBinding implements Unbinder {
    private ShortVideoFragment target;

    @UiThread
    public ShortVideoFragment_ViewBinding(ShortVideoFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.short_video_recycler, "field 'recyclerView'", RecyclerView.class);
        target.guideView = Utils.findRequiredViewAsType(source, R.id.guide_view, "field 'guideView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShortVideoFragment target = this.target;
        // target also serves as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.guideView = null;
    }
}
