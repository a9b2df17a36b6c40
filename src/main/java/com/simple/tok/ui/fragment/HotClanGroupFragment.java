/*
 * Shows a title bar with a rank button and a clan-rule button above a two-tab pager that holds a
 * clan list page and a plaza page. The pager is built lazily: setupViewPager runs only when the
 * view is prepared and the fragment is visible, triggered by whichever of initViews or
 * setUserVisibleHint sees both conditions. onDestroyView resets the flags, so a recreated view
 * builds a fresh pager. Page changes send analytics events. Two public relays pass calls into the
 * child fragments once they exist.
 */
package com.simple.tok.ui.fragment;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.chat.DebouncedClickListener;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.activity.RankListActivity;
import com.simple.tok.ui.activity.WebViewAcitivity;
import com.simple.tok.ui.adapter.TabPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import e.g.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

public class HotClanGroupFragment extends BaseFragment {
   public static final String TAG = "HotClanGroupFragment";
    @BindView(R.id.rank_btn)
    AppCompatImageView rankBtn;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.clan_group_immigrant)
    AppCompatImageView clan_group_immigrant;
    /**
     * userVisible mirrors the latest visibility hint and prepared is set in initVariables and
     * cleared with the view. pagerSetUp makes setupViewPager run at most once per view.
     */
    private boolean userVisible=false,prepared=false,pagerSetUp=false;
    private HotClanFragment clanListFragment;
    private DynamicPlazaFragment plazaFragment;

 private void openRankList() {
  startActivity(new Intent(getContext(), RankListActivity.class));
 }

  /**
   * Creates both child fragments, so until the first call the two relay methods below do nothing.
   */
  private void setupViewPager() {
      // Set first so that a visibility hint arriving during setup cannot start a second build.
      pagerSetUp=true;
      List<Fragment> fragments = new ArrayList<>();
      clanListFragment = new HotClanFragment();
      plazaFragment=new DynamicPlazaFragment();
      fragments.add(clanListFragment);
      fragments.add(plazaFragment);
      TabPagerAdapter adapter=new TabPagerAdapter(getChildFragmentManager(), fragments);
      adapter.setTabTitles(new String[]{getString(R.string.home_clan), getString(R.string.moments)});
      // TabLayout is linked before the adapter exists; it listens for the adapter change and
      // builds the tabs when setAdapter runs.
      tabLayout.setupWithViewPager(viewPager);//Tablayout和ViewPager和联动
      viewPager.setCurrentItem(0);//要显示第一个Tab
      // With only two pages, a limit of 2 keeps both child fragments alive while switching tabs.
      viewPager.setOffscreenPageLimit(2);
      viewPager.setAdapter(adapter);
  }

  /**
   * Empty content is dropped, and so is any content that arrives before the pager is built.
   */
  public void forwardContentToPlaza(String content){
   if(plazaFragment!=null && !TextUtils.isEmpty(content)){
    plazaFragment.sendComment(content);
   }
  }
  /**
   * Delegates to the clan list's leaveWorldRoom, and does nothing before the pager exists.
   */
  public void refreshClanList(){
   if(clanListFragment!=null){
    clanListFragment.leaveWorldRoom();
   }
  }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clangroup;
    }
    @Override
    protected void onRefresh3() {

    }

    @Override
    protected void initVariables() {
        prepared=true;
    }

    @Override
    protected void initViews(final View view) {
        setStatusBarPadding(view.findViewById(R.id.rel_title_bar), getActivity());
        // Covers the case where the visibility hint arrived before the view was ready.
        if(userVisible && !pagerSetUp){
            setupViewPager();
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible=isVisibleToUser;
        // Covers the case where the view was prepared first and the fragment becomes visible
        // later.
        if(isVisibleToUser && prepared && !pagerSetUp){
            setupViewPager();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // userVisible is kept, but the pager must be rebuilt for the next view.
        prepared=false;
        pagerSetUp=false;
    }

    @Override
    protected void initData() {
      viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
       @Override
       public void onPageScrolled(final int position, final float v, final int i1) {

       }

       @Override
       public void onPageSelected(final int position) {
        // Position 0 logs two events and position 1 logs one; any other position logs nothing.
        switch (position){
         case 0:
          MobclickAgent.onEvent(getContext(), "TK1_1_1");
          MobclickAgent.onEvent(getContext(), "enterHotChat");
          break;
         case 1:
          MobclickAgent.onEvent(getContext(),"enterNearBy");
          break;
        }
       }

       @Override
       public void onPageScrollStateChanged(final int i) {

       }
      });
     // The debounced listener keeps rapid taps from opening the rule page more than once.
     clan_group_immigrant.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onThrottledClick(final View v) {
       MobclickAgent.onEvent(getContext(),"clickImmigrantBtn");
       WebViewAcitivity.launch(getContext(), ApiUrls.buildClanRuleUrl(), false);
      }
     });
        rankBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                openRankList();
            }
        });

    }
    @Override
    public void onMessage(Message msg) {

    }
}
