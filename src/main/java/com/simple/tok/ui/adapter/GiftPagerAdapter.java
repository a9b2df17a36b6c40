/*
 * Backs a two-tab gift screen with fragments from the caller, titling tab 0 as received gifts and
 * tab 1 as sent gifts from string resources.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.simple.tok.R;

import java.util.List;

public class GiftPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;
    /**
     * Sizes only the title array; the page count comes from the fragment list, so any fragment
     * past the second has no title.
     */
    private int pageCount = 2;

    public GiftPagerAdapter(Context context , FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
        titles = new String[pageCount];
        titles[0] = context.getString(R.string.adapter_received_gift);
        titles[1] = context.getString(R.string.adapter_send_gift);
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
