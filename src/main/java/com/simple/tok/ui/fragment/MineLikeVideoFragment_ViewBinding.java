/*
 * Butter Knife binding for MineLikeVideoFragment: the constructor fills six view fields from the
 * source view by id (root layout, pull-to-refresh layout, list, and the empty-state layout, image
 * and text). unbind() nulls them and may run only once.
 */
package com.simple.tok.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;

public final class MineLikeVideoFragment_ViewBinding implements Unbinder {
    private MineLikeVideoFragment target;

    @UiThread
    public MineLikeVideoFragment_ViewBinding(MineLikeVideoFragment target, View source) {
        this.target = target;
        // Only the liked-video binding sets rootView; the published-video binding has the same ids
        // apart from root_view.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullToRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.noneDataLayout = Utils.findRequiredViewAsType(source, R.id.none_data_layout, "field 'noneDataLayout'", RelativeLayout.class);
        target.noneDataImage = Utils.findRequiredViewAsType(source, R.id.none_data_image, "field 'noneDataImage'", AppCompatImageView.class);
        target.noneDataText = Utils.findRequiredViewAsType(source, R.id.none_data_text, "field 'noneDataText'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        MineLikeVideoFragment target = this.target;
        // A second unbind() throws because this.target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rootView = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.noneDataLayout = null;
        target.noneDataImage = null;
        target.noneDataText = null;
    }
}
