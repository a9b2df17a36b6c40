/*
 * Fills a MeFollowFragment's refreshLayout and rl_me_fallow fields from its root view by id, and
 * nulls them again in unbind.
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

public class MeFollowFragment_ViewBinding implements Unbinder {
    private MeFollowFragment target;

    @UiThread
    public MeFollowFragment_ViewBinding(MeFollowFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent from source; the quoted field name is
        // used in that failure's message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullToRefreshLayout.class);
        target.rl_me_fallow = Utils.findRequiredViewAsType(source, R.id.rl_me_fallow, "field 'rl_me_fallow'", PullableRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A nulled target marks the bindings as cleared, so unbind works once per binding and a
        // repeat call throws IllegalStateException.
        MeFollowFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refreshLayout = null;
        target.rl_me_fallow = null;
    }
}
