/*
 * Butter Knife binding for MinePublishVideoFragment: the constructor assigns five views found by
 * id in the source view, and unbind() nulls the fields again, throwing if it is called twice.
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

public final class MinePublishVideoFragment_ViewBinding implements Unbinder {
    private MinePublishVideoFragment target;

    @UiThread
    public MinePublishVideoFragment_ViewBinding(MinePublishVideoFragment target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing from the inflated layout or the view has another
        // type, so the layout must contain all five ids.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullToRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.noneDataLayout = Utils.findRequiredViewAsType(source, R.id.none_data_layout, "field 'noneDataLayout'", RelativeLayout.class);
        target.noneDataImage = Utils.findRequiredViewAsType(source, R.id.none_data_image, "field 'noneDataImage'", AppCompatImageView.class);
        target.noneDataText = Utils.findRequiredViewAsType(source, R.id.none_data_text, "field 'noneDataText'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        MinePublishVideoFragment target = this.target;
        // this.target becomes null after the first unbind(), so this check makes a repeat call
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.noneDataLayout = null;
        target.noneDataImage = null;
        target.noneDataText = null;
    }
}
