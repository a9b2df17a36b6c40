/*
 * Connects the fragment's three view fields to the views with matching ids under the given root,
 * and later detaches them. Utils.findRequiredViewAsType fails if a view is absent or of the wrong
 * type. unbind nulls the fields and the stored target.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;

public class DynamicPlazaFragment_ViewBinding implements Unbinder {
    private DynamicPlazaFragment target;

    @UiThread
    public DynamicPlazaFragment_ViewBinding(DynamicPlazaFragment target, View source) {
        this.target = target;

        // The quoted field name goes into the error raised when that lookup fails.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullToRefreshLayout.class);
        target.dynamicsRecy = Utils.findRequiredViewAsType(source, R.id.dynamics_recy, "field 'dynamicsRecy'", PullableRecyclerView.class);
        target.publishDynamicBtn = Utils.findRequiredViewAsType(source, R.id.publish_dynamic_btn, "field 'publishDynamicBtn'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicPlazaFragment target = this.target;
        // A null target means unbind already ran, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.dynamicsRecy = null;
        target.publishDynamicBtn = null;
    }
}
