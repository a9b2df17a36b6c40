/*
 * Builds a tabbed pager of two follow lists under the shared title bar, with a back button that
 * closes the screen. The fragment list and the tab titles are kept in the same order, so tab 0
 * shows MeFollowFragment and tab 1 FollowMeFragment.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.ui.adapter.TabPagerAdapter;
import com.simple.tok.ui.fragment.FollowMeFragment;
import com.simple.tok.ui.fragment.MeFollowFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Two tabs over one pager: the users I follow and the users who follow me.
 */
public class FriendsListActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tv_title;
    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;
    @BindView(R.id.friend_tab)
    TabLayout friendTab;
    @BindView(R.id.friend_vp)
    ViewPager friendVp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends_list;
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.friends);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MeFollowFragment());
        fragments.add(new FollowMeFragment());
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        // Titles are matched to pages by index, so this array must stay in the fragment list's
        // order.
        adapter.setTabTitles(new String[]{getString(R.string.me_follow), getString(R.string.follow_me)});
        // With a limit equal to the page count, here 2, both fragments stay created while
        // switching tabs instead of being rebuilt.
        friendVp.setOffscreenPageLimit(fragments.size());
        friendVp.setAdapter(adapter);
        // Run after setAdapter so the tabs are created from the adapter's page titles.
        friendTab.setupWithViewPager(friendVp);
    }

    @Override
    protected void initListeners() {
        iv_back.setOnClickListener(v -> supportFinishAfterTransition());
    }
}
