/*
 * Supplies the fragments for a two-tab follow screen, with tab titles read from string resources
 * for the two directions of following.
 */
package com.simple.tok.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.simple.tok.R;
import com.simple.tok.utils.ViewUtils;

import java.util.List;

/**
 * 我的关注Fragment Adapter
 */
public class FollowPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    /**
     * Only two titles exist, so getPageTitle throws for any position past 1, even if more
     * fragments are passed in.
     */
    private String[] titles = {ViewUtils.getString2(R.string.me_follow), ViewUtils.getString2(R.string.follow_me)};

    public FollowPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
