/*
 * Shows the user's own published content on two tabs, videos and topics, in a paged view. initData
 * builds the two fragments first, because the pager adapter created in initViewPager takes that
 * list. Tabs are linked last, so TabLayout builds them from the adapter already set on the pager.
 * The back arrow in the title bar finishes the activity.
 */
package com.simple.tok.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.ui.adapter.TabPagerAdapter;
import com.simple.tok.ui.fragment.MyVideoFragment;
import com.simple.tok.ui.fragment.MytopicFragment;
import com.simple.tok.ui.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyPublicAcitivity extends BaseActivity {


    private List<Fragment> fragments;

    @BindView(R.id.publish_tab_layout)
    TabLayout me_publish_tab_layout;
    @BindView(R.id.publish_view_pager)
    MyViewPager vp;

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.iv_back_title_bar)
    ImageView back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_me;
    }

    @Override
    protected void initData() {
        initFragments();
        initTitleBar();
        initViewPager();
        setupTabs();
    }

    private void initFragments() {

        MyVideoFragment myVideoFragment = new MyVideoFragment();

        MytopicFragment mytopicFragment = new MytopicFragment();

        //放到一个集合
        fragments = new ArrayList<>();
        fragments.add(0, myVideoFragment);
        fragments.add(1, mytopicFragment);

    }

    private void setupTabs() {
        // Called after initViewPager, so the tabs are built from the adapter already set on vp.
        me_publish_tab_layout.setupWithViewPager(vp);
        me_publish_tab_layout.setTabMode(TabLayout.MODE_FIXED);

    }


    private void initTitleBar() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        tv_title_bar.setText("我发布的");
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                supportFinishAfterTransition();
            }
        });

    }

    private void initViewPager() {
        //new一个TabPagerAdapter
        TabPagerAdapter tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        // One title per fragment, in the same order as the fragments list.
        tabAdapter.setTabTitles(new String[]{"视频", "话题"});

        vp.setNoScroll(false);
        // With two pages, a limit of 2 keeps both fragments alive when the user switches tabs.
        vp.setOffscreenPageLimit(2);
        //给ViewPager设置适配器
        vp.setAdapter(tabAdapter);

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    protected void init() {

    }


    @Override
    public void onMessage(Message msg) {

    }
}
