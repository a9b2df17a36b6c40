/*
 * Shows the user's posted videos and liked videos as two pages under a TabLayout. The pager
 * adapter works on the child fragment manager, so both pages live inside this fragment. Tab titles
 * come from string resources, in the same order as the fragment list.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.ui.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * My short videos in two tabs: the ones I posted and the ones I liked.
 */
public class ShortVideoMineFragment extends BaseFragment {

    @BindView(R.id.mine_video_tab)
    TabLayout tabLayout;
    @BindView(R.id.mine_video_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video_mine;
    }

    @Override
    protected void initViews(View rootView) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MinePublishVideoFragment());
        fragments.add(new MineLikeVideoFragment());
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        // Titles pair by index with the fragments above: 0 is published, 1 is liked.
        adapter.setTabTitles(new String[]{getString(R.string.publish_video), getString(R.string.like_video)});
        viewPager.setAdapter(adapter);
        // Runs after setAdapter so the TabLayout builds its tabs from the adapter's page titles
        // and follows page changes.
        tabLayout.setupWithViewPager(viewPager);
    }
}
