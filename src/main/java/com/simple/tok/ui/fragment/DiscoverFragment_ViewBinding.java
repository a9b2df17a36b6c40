/*
 * Looks up DiscoverFragment's rank button, tab layout and view pager by id in the inflated view,
 * and clears them on unbind. A missing id or a view of another type makes the lookup throw, naming
 * the field.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
    private DiscoverFragment target;

    @UiThread
    public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
        this.target = target;

        target.rankBtn = Utils.findRequiredViewAsType(source, R.id.rank_btn, "field 'rankBtn'", AppCompatImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind works only once. The target is cleared first, so a second call throws
        // IllegalStateException.
        DiscoverFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rankBtn = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
