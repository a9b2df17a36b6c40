/*
 * Hosts three fragment pages in a tab strip and view pager under a title bar with a back button.
 * initData builds the fragment list first, because initViewPager's adapter takes it. The pager
 * gets its adapter before setupTabs links the TabLayout to it, so the tabs come from the adapter's
 * three titles.
 */
package com.simple.tok.ui.activity;

import android.content.Context;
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
import com.simple.tok.ui.fragment.HotTopicFragment;
import com.simple.tok.ui.fragment.VideoAttentionFragment;
import com.simple.tok.ui.fragment.VideoHotFragment;
import com.simple.tok.ui.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class MeVideoActivity extends BaseActivity {

    @BindView(R.id.video_tab_layout)
    TabLayout videoTabLayout;

    @BindView(R.id.video_view_pager)
    MyViewPager videoViewPager;

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.iv_back_title_bar)
    ImageView back;

    private List<Fragment> fragments;
    private static final int REQUEST_CODE = 200;

    private Context activityContext;

    @Override
    protected void initData() {
        initFragments();
        initTitleBar();
        initViewPager();
        setupTabs();
    }

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        // Uses the fragment_video layout as this activity's content.
        return R.layout.fragment_video;
    }

    @Override
    protected void initListeners() {



    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    public void onMessage(Message msg) {

    }

    private void initFragments()
    {

        VideoHotFragment videoHotFragment = new VideoHotFragment();
        VideoAttentionFragment videoAttentionFragment = new VideoAttentionFragment();
        HotTopicFragment hotTopicFragment = new HotTopicFragment();

        fragments = new ArrayList<>();
        // List order must match the titles set in initViewPager: attention at 0, hot video at 1,
        // topics at 2.
        fragments.add(0, videoAttentionFragment);
        fragments.add(1, videoHotFragment);
        fragments.add(2, hotTopicFragment);
    }

    private void setupTabs() {
        videoTabLayout.setupWithViewPager(videoViewPager);
        videoTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }


    private void initTitleBar() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        // The title is a fixed literal rather than a string resource.
        tv_title_bar.setText("发现");
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                supportFinishAfterTransition();
            }
        });
    }
    /**
     * 加载 ViewPager
     */
    private void initViewPager() {
        TabPagerAdapter mViewPageAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        // Three titles for three fragments; the adapter pairs them by index.
        mViewPageAdapter.setTabTitles(new String[]{"关注", "视频", "话题"});
        videoViewPager.setNoScroll(false);
        // A limit of 3 with only three pages keeps every page's fragment alive while switching
        // tabs.
        videoViewPager.setOffscreenPageLimit(3);
        videoViewPager.setAdapter(mViewPageAdapter);
        // The pager opens on index 1, the hot video fragment under the "视频" tab.
        videoViewPager.setCurrentItem(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
