/*
 * Binds BillActivity's title-bar views, tab layout, pull-to-refresh layout and bill list from a
 * view tree into the activity's fields, and clears them again in unbind. The one-argument
 * constructor searches the window's decor view, so the activity's content must already be set when
 * it runs. Each lookup fails with an exception naming the field if its id is absent or has another
 * view type.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;

public final class BillActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; null marks the bindings as already
     * cleared.
     */
    private BillActivity boundActivity;

    @UiThread
    public BillActivity_ViewBinding(BillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillActivity_ViewBinding(BillActivity target, View source) {
        this.boundActivity = target;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'ivBack'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'titleTv'", TextView.class);
        target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_bar_right_tv, "field 'titleRightTv'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullToRefreshLayout.class);
        target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BillActivity target = this.boundActivity;
        // A null target means unbind already ran, so a second call throws rather than silently
        // passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.boundActivity = null;
        target.ivBack = null;
        target.titleTv = null;
        target.titleRightTv = null;
        target.tabLayout = null;
        target.refreshLayout = null;
        target.rvBill = null;
    }
}
