/*
 * Hosts the chat area as a two-page pager, with messages first and friends second, under a tab
 * strip and a search bar. initViews pads the title bar for the status bar and builds the tabs, and
 * initData wires the page listener and the click handlers. The right-hand button changes meaning
 * with the page. On the first page it asks to clear the conversation list through the main
 * activity's presenter. On the second page it opens share options built from static profile share
 * data.
 */
package com.simple.tok.ui.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.infodetail.Share;
import com.simple.tok.chat.ShareResultListener;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.SearchActivity;
import com.simple.tok.ui.adapter.TabPagerAdapter;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.utils.ShareUtils;
import com.simple.tok.utils.LogUtils;
import com.umeng.socialize.media.UMImage;

import track.event.click.view.ClickTracker;

import java.util.ArrayList;
import java.util.List;

public class ChatFatherFragment extends BaseFragment {

    public static final String TAG = "ChatFatherFragment";
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.search_layout)
    LinearLayout searchLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.right_btn)
    AppCompatImageView rightBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_father;
    }

    @Override
    protected void initVariables() {
    }

    @Override
    public void onMessage(Message msg) {
    }

    @Override
    protected void onRefresh3() {
    }

    /**
     * 清空聊天列表确认框
     */
    private void showClearChatDialog() {
        // The clear runs only from the dialog's positive callback, and it reaches the presenter by
        // casting the host activity to MainActivity.
        CommonDialog commonDialog = new CommonDialog(getContext(), new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                LogUtils.log("tag", "执行清除代码");
                ((MainActivity) getActivity()).getMainPresenter().clearConversations();
            }
        });
        commonDialog.showMessageWithDismissCallback(getString(R.string.sure_del_chat_list));
    }

    private void initTabs() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ChatsListFragment());
        fragments.add(new FriendsFragment());
        // The child fragment manager is used because the two pages are nested inside this
        // fragment.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        tabPagerAdapter.setTabTitles(new String[]{getString(R.string.message), getString(R.string.friends)});
        // Calling setupWithViewPager before setAdapter still works, because the tab layout follows
        // later adapter changes and builds its tabs from the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.setCurrentItem(0);
        // With only two pages, this limit keeps both page fragments alive while the user switches
        // between them.
        viewPager.setOffscreenPageLimit(2);
        // The page listener reacts only to later page changes, so the icon for the starting page
        // is set here. Index 0 gets the delete icon and any other index gets the invite icon.
        rightBtn.setImageResource(viewPager.getCurrentItem() == 0 ? R.mipmap.ic_gray_delete : R.mipmap.ic_invite_friend);
    }

    /**
     * 分享
     */
    private void share() {
        MainActivity mainActivity = (MainActivity) getActivity();
        // Returns without sharing if the fragment is no longer attached to an activity.
        if (mainActivity == null) {
            return;
        }
        final Share share = InfoDetail.share;
        // InfoDetail.share is a static field. If it or its thumbnail is null, tapping the button
        // on the friends page does nothing.
        if (share != null && share.getThumbnail() != null) {
            String thumbnail = share.getThumbnail();
            UMImage thumb = new UMImage(getContext(), thumbnail);
            String share_url = share.getShare_url();
            // The activity's callback manager and auth client are passed to ShareUtils before the
            // share options are shown.
            ShareUtils.setFacebookCallbackManager(mainActivity.callbackManager);
            ShareUtils.setTwitterAuthClient(mainActivity.twitterAuthClient);
            ShareUtils.showShareOptions(mainActivity, thumb, share_url, share.getTitle(), share.getContent(), new ShareResultListener("my_info"));
        }
    }

    private void openSearch() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initViews(View view) {
        View titleLayout = view.findViewById(R.id.rel_title_bar);
        setStatusBarPadding(titleLayout, getActivity());
        initTabs();
    }

    @Override
    protected void initData() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the icon in step with the click handler, which also branches on page 0.
                rightBtn.setImageResource(position == 0 ? R.mipmap.ic_gray_delete : R.mipmap.ic_invite_friend);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                // The current page is read at click time, so the action matches the icon last set
                // for that page.
                if (viewPager.getCurrentItem() == 0) {
                    showClearChatDialog();
                } else {
                    share();

                }
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler records the click with the tracker before it acts.
                ClickTracker.trackViewClick(v);
                openSearch();
            }
        });
    }
}
