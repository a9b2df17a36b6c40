/*
 * Hosts three video tabs (followed, hot and topics) in a view pager linked to a tab layout.
 * initVariables must run before initViews, because it creates the child fragments that the pager
 * adapter is built from. The pager opens on the hot tab in the middle. A camera permission request
 * with code 200 leads, when its result arrives, to the recording screen.
 */
package com.simple.tok.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.ui.activity.RecordActivity;
import com.simple.tok.ui.adapter.TabPagerAdapter;
import com.simple.tok.ui.view.MyViewPager;

import e.g.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频 fragment
 */
public class VideoFragment extends BaseFragment implements View.OnClickListener {
    private static final int REQUEST_CODE_CAMERA = 200;

    private Context context;

    /**
     * Index 0 is followed, 1 is hot and 2 is topics. The indices must match the three tab titles
     * set in setupViewPager.
     */
    private List<Fragment> fragments;

    @BindView(R.id.video_tab_layout)
    TabLayout videoTabLayout;
    @BindView(R.id.video_view_pager)
    MyViewPager videoViewPager;


    @Override
    protected void initVariables() {
        initFragments();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initViews(View view) {
        context = view.getContext();
        setupViewPager();
        setupTabLayout();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRefresh3() {

    }

    @Override
    public void onMessage(Message msg) {

    }


    /**
     * 请求摄像权限
     */
    private void requestCameraPermission() {
        // The context must be an Activity for this cast. The result comes back through
        // onRequestPermissionsResult with REQUEST_CODE_CAMERA.
        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
    }

    @Override
    public void onClick(View v) {
        c_2.n(v);
        switch (v.getId()) {


        }
    }

    /**
     * 初始化fragment
     */
    private void initFragments() {
        Fragment videoHotFragment = new VideoHotFragment();
        Fragment videoAttentionFragment = new VideoAttentionFragment();
        Fragment hotTopicFragment = new HotTopicFragment();
        fragments = new ArrayList<>();
        // The order of these adds sets the tab order; the hot fragment is created first but placed
        // at index 1.
        fragments.add(0, videoAttentionFragment);
        fragments.add(1, videoHotFragment);
        fragments.add(2, hotTopicFragment);
    }

    /**
     * 设置 tablayout
     */
    private void setupTabLayout() {
        // Tab titles come from the pager adapter, so the adapter must already be set, which
        // initViews ensures by calling setupViewPager first.
        videoTabLayout.setupWithViewPager(videoViewPager);//此方法就是让tablayout和ViewPager联动
        videoTabLayout.setTabMode(TabLayout.MODE_FIXED);          //设置tab模式，当前为系统默认模式
    }

    /**
     * 设置viewpager
     */
    private void setupViewPager() {
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        tabPagerAdapter.setTabTitles(new String[]{getString(R.string.video_concern), getString(R.string.video_video), getString(R.string.video_topic)});
        videoViewPager.setNoScroll(false);
        // A limit of 3 with three pages keeps every tab's fragment alive once created, so
        // switching tabs does not rebuild their lists.
        videoViewPager.setOffscreenPageLimit(3);
        videoViewPager.setAdapter(tabPagerAdapter);
        // Opens on index 1, the hot tab.
        videoViewPager.setCurrentItem(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The recording screen is started for this request code whatever the grant results
        // contain.
        if (requestCode == REQUEST_CODE_CAMERA) {
            startActivity(new Intent(context, RecordActivity.class));
        }
    }
}
