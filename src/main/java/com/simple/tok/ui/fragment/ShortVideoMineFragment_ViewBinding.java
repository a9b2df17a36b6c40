/*
 * Links ShortVideoMineFragment's tab layout and view pager fields to the mine_video_tab and
 * mine_video_pager views, and clears both on unbind. The layout must already be inflated when the
 * constructor runs, because both ids are required.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;

public final class ShortVideoMineFragment_ViewBinding implements Unbinder {
    private ShortVideoMineFragment target;

    @UiThread
    public ShortVideoMineFragment_ViewBinding(ShortVideoMineFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mine_video_tab, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.mine_video_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ShortVideoMineFragment target = this.target;
        // Thrown when unbind runs again after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
