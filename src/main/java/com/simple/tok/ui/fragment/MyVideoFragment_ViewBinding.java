/*
 * Butter Knife binding for MyVideoFragment: the constructor assigns the recycler view and the
 * pull-to-refresh layout found by id, and unbind() nulls both, throwing if it is called twice.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;

public class MyVideoFragment_ViewBinding implements Unbinder {
    private MyVideoFragment fragment;

    @UiThread
    public MyVideoFragment_ViewBinding(MyVideoFragment target, View source) {
        this.fragment = target;
        // The fragment uses both fields from initViews on, so these lookups must succeed before it
        // starts loading.
        target.video_record_recy = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'video_record_recy'", PullableRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.Bga_Refresh, "field 'mRefreshLayout'", PullToRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyVideoFragment fragment = this.fragment;
        // A second unbind() throws because the first call set this.fragment to null.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        fragment.video_record_recy = null;
        fragment.mRefreshLayout = null;
    }
}
