/*
 * Pages a fixed list of fragments by index, with optional tab titles from a parallel array.
 * Without titles, getPageTitle falls back to the base class.
 */
package com.simple.tok.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private String[] tabTitles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragmetList) {
        super(fm);
        fragments = fragmetList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setTabTitles(String[] tabTitle) {
        // Titles are read only when the pager asks for them; no change notice is sent here.
        tabTitles = tabTitle;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (tabTitles == null){
            return super.getPageTitle(position);
        }
        // The titles array needs an entry for every fragment index, or this throws
        // ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }
}
