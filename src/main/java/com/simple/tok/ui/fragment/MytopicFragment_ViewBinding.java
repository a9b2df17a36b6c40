/*
 * Butter Knife binding for MytopicFragment: the constructor assigns the topic list view and its
 * swipe-refresh layout found by id, and unbind() nulls both, throwing if it is called twice.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class MytopicFragment_ViewBinding implements Unbinder {
    private MytopicFragment fragment;

    @UiThread
    public MytopicFragment_ViewBinding(MytopicFragment target, View source) {
        this.fragment = target;
        // MytopicFragment.initData adds its listeners to both views, so these fields must be bound
        // before that runs.
        target.myTopicRecy = Utils.findRequiredViewAsType(source, R.id.myTopic_recy, "field 'myTopicRecy'", RecyclerView.class);
        target.srl_topic = Utils.findRequiredViewAsType(source, R.id.srl_topic, "field 'srl_topic'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MytopicFragment fragment = this.fragment;
        // A second unbind() throws because the first call set this.fragment to null.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        fragment.myTopicRecy = null;
        fragment.srl_topic = null;
    }
}
