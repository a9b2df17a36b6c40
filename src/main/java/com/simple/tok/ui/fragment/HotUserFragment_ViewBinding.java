/*
 * Looks up the refresh layout, the pullable list and the mentor image in a HotUserFragment's root
 * view by id and stores them in the fragment's fields; unbind later sets those fields back to
 * null. One binding object serves one bind and unbind cycle.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;

public class HotUserFragment_ViewBinding implements Unbinder {
    private HotUserFragment target;

    @UiThread
    public HotUserFragment_ViewBinding(HotUserFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullToRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_recy, "field 'recyclerView'", PullableRecyclerView.class);
        target.my_mentor = Utils.findRequiredViewAsType(source, R.id.my_mentor, "field 'my_mentor'",
                AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotUserFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind call hit the exception above instead of
        // nulling the fields twice.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.my_mentor = null;
    }
}
