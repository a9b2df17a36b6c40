/*
 * Shows a two-tab pager of gift lists, received first and sent second, under the shared title bar
 * with a back button. Tabs and pages are linked by index through TabPagerAdapter.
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
import com.simple.tok.ui.fragment.ReceiverGiftFragment;
import com.simple.tok.ui.fragment.SendGiftFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * My gifts in two tabs: the ones I received and the ones I sent.
 */
public class GiftActivity extends BaseActivity {

    @BindView(R.id.gift_vp)
    ViewPager giftVp;
    @BindView(R.id.iv_back_title_bar)
    ImageView back;
    @BindView(R.id.tv_title_bar)
    TextView title_bar;
    @BindView(R.id.gift_tab)
    TabLayout gift_tab;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift;
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        back.setVisibility(View.VISIBLE);
        title_bar.setText(R.string.gift);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ReceiverGiftFragment());
        fragments.add(new SendGiftFragment());
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        // Title order must match the fragment list: index 0 is ReceiverGiftFragment, index 1
        // SendGiftFragment.
        adapter.setTabTitles(new String[]{getString(R.string.adapter_received_gift), getString(R.string.adapter_send_gift)});
        // A limit of fragments.size(), here 2, keeps both pages alive so switching tabs does not
        // rebuild them.
        giftVp.setOffscreenPageLimit(fragments.size());
        giftVp.setAdapter(adapter);
        // Called after the adapter is set so the tabs take their titles from it.
        gift_tab.setupWithViewPager(giftVp);
    }

    @Override
    protected void initListeners() {
        back.setOnClickListener(v -> supportFinishAfterTransition());
    }
}
