/*
 * Hosts the discover screen: a title bar with a rank button, plus two tabs (hot chat and nearby)
 * whose pages are child fragments in a ViewPager. initViews builds the pages and links the
 * TabLayout to the pager. initData opens RankListActivity from the rank button and reports an
 * analytics event to MobclickAgent whenever a page is selected.
 */
package com.simple.tok.ui.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.ui.activity.RankListActivity;
import com.simple.tok.ui.adapter.TabPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import e.g.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends BaseFragment {
    public static final String TAG = "DiscoverFragment";

    @BindView(R.id.rank_btn)
    AppCompatImageView rankBtn;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private void openRankList(){
        startActivity(new Intent(getContext(), RankListActivity.class));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(View view) {
        setStatusBarPadding(view.findViewById(R.id.rel_title_bar),getActivity());
        List<Fragment> fragments = new ArrayList<>();
        // Page order must match the order of the tab titles below and the position cases in
        // onPageSelected: page 0 is hot chat and page 1 is nearby.
        fragments.add(new HotChatFragment());
        fragments.add(new SameCityFragment());
        // The child fragment manager ties the two pages to this fragment's lifecycle rather than
        // to the activity's.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        adapter.setTabTitles(new String[]{getString(R.string.hot_chat), getString(R.string.nearby)});

        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // With two pages, a limit of 2 keeps both pages alive, so switching tabs does not rebuild
        // either one.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);

    }

    @Override
    protected void onRefresh3() {

    }

    @Override
    public void onMessage(Message msg) {
    }

    @Override
    protected void initData() {
        rankBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                openRankList();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selected position sends its own event name, and positions follow the order
                // of the fragments list built in initViews.
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(getContext(), "enterHotChat");
                        break;
                    case 1:
                        MobclickAgent.onEvent(getContext(), "enterNearBy");
                        break;
                    case 2:
                        MobclickAgent.onEvent(getContext(), "clickHomeFriends");
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
