/*
 * Shows a two-tab charm ranking list with pull-to-refresh paging, plus a panel for the current
 * user's own entry. The tab position doubles as the time value that the presenter's callbacks pass
 * back: position 0 uses fetchThisPageByLatest and the this-week caches, and position 1 uses
 * fetchLastPage and the last-week caches. A page 0 result replaces a tab's cache and the adapter,
 * while later pages merge into the cache and append to the adapter. Switching tabs restores from
 * the cache when it holds data and refetches otherwise. Both tabs share one currentPage counter,
 * which is recomputed on each restore.
 */
package com.simple.tok.ui.fragment.rank;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.RankUser;
import com.simple.tok.callback.rank.RankCallback;
import com.simple.tok.controller.PagedListController;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.ui.activity.RankAcitivity;
import com.simple.tok.ui.adapter.rank.CharmRankAdapter;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ViewUtils;

import java.util.List;

public class CharmRankFragment extends BaseFragment implements RankCallback, PullToRefreshLayout.OnRefreshListener {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    PullableRecyclerView recyclerView;
    @BindView(R.id.mine_rank_text)
    AppCompatTextView mineRankText;
    @BindView(R.id.mine_avatar_img)
    CircleImageView mineAvatarImg;
    @BindView(R.id.mine_name_text)
    AppCompatTextView mineNameText;
    @BindView(R.id.mine_gender_img)
    AppCompatImageView mineGenderImg;
    @BindView(R.id.mine_distance_img)
    AppCompatImageView mineDistanceImg;
    @BindView(R.id.mine_distance_text)
    AppCompatTextView mineDistanceText;
    @BindView(R.id.mine_rank_value_text)
    AppCompatTextView mineRankValueText;

    /**
     * The index in this array becomes the tab position, which must match the time values 0 and 1
     * that cacheRankResult and the callbacks use.
     */
    private int[] tabTitles = {R.string.this_week_list, R.string.last_week_list};
    private CharmRankAdapter adapter;
    private RankAcitivity activity;

    /**
     * Taken from the host RankAcitivity in initVariables; initViews loads the first tab through
     * it, so initVariables must have run before initViews.
     */
    private PagedListController presenter;

    /**
     * Per-tab caches filled by cacheRankResult. The Ranks list and the mine entry come only from
     * page 0, while the Marks list also grows with every later page and is the list
     * updatePageCount counts.
     */
    private List<RankUser> thisWeekRanks;
    private List<RankUser> thisWeekMarks;
    private RankUser thisWeekMine;
    private List<RankUser> lastWeekRanks;
    private List<RankUser> lastWeekMarks;
    private RankUser lastWeekMine;
    /**
     * Last page requested for whichever tab is selected. Both tabs share it, so loadCurrentTab
     * resets or recomputes it on every switch.
     */
    private int currentPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_charm;
    }

    /**
     * Fetches page 0 when the selected tab's first cached list is null or empty; otherwise it
     * repaints the adapter and the mine panel from the cache without a request. A position other
     * than 0 or 1 leaves needLoad true and falls through to fetchLastPage.
     */
    private void loadCurrentTab() {
        int currentTab = tabLayout.getSelectedTabPosition();
        boolean needLoad = true;
        switch (currentTab) {
            case 0:
                needLoad = thisWeekRanks == null || thisWeekRanks.size() <= 0;
                break;
            case 1:
                needLoad = lastWeekRanks == null || lastWeekRanks.size() <= 0;
                break;
            default:
                break;
        }
        if (needLoad) {
            currentPage = 0;
            if (currentTab == 0) {
                presenter.fetchThisPageByLatest(currentPage, this);
            } else {
                presenter.fetchLastPage(currentPage, this);
            }
        } else {
            switch (currentTab) {
                case 0:
                    adapter.setUsers(thisWeekRanks, thisWeekMarks);
                    bindMineInfo(thisWeekMine);
                    // Restores currentPage from the cached list, so the next onLoadMore asks for
                    // the page after the ones already merged.
                    updatePageCount(thisWeekMarks);
                    break;
                case 1:
                    adapter.setUsers(lastWeekRanks, lastWeekMarks);
                    bindMineInfo(lastWeekMine);
                    updatePageCount(lastWeekMarks);
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Stores a callback result under its time value, even when that tab is not on screen.
     * rankUsers[0] and rankUsers[1] are both read on page 0, so callers must pass at least two
     * lists.
     */
    private void cacheRankResult(int requestPage, int time, RankUser mineRank, List<RankUser>... rankUsers) {
        switch (time) {
            case 0:
                if (requestPage <= 0) {
                    thisWeekRanks = rankUsers[0];
                    thisWeekMarks = rankUsers[1];
                    thisWeekMine = mineRank;
                } else {
                    // Removes cached entries equal to the incoming ones before appending, so a
                    // page that arrives twice is not kept twice; the incoming copies end up at the
                    // end of the list.
                    thisWeekMarks.removeAll(rankUsers[1]);
                    thisWeekMarks.addAll(rankUsers[1]);
                }
                break;
            case 1:
                if (requestPage <= 0) {
                    lastWeekRanks = rankUsers[0];
                    lastWeekMarks = rankUsers[1];
                    lastWeekMine = mineRank;
                } else {
                    lastWeekMarks.removeAll(rankUsers[1]);
                    lastWeekMarks.addAll(rankUsers[1]);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Fills the own-entry panel. getRank() is zero-based and is shown plus one, and values of 1000
     * or more are capped.
     */
    private void bindMineInfo(RankUser mineRank) {
        GlideImageUtils.loadUrlCircle(getContext(), ApiUrls.buildImageWebpUrl(mineRank.getAvatar()), mineAvatarImg);
        mineNameText.setText(mineRank.getName());

        if (mineRank.getGender().equals("male")) {
            mineGenderImg.setImageResource(R.mipmap.ic_circle_male);
        } else {
            mineGenderImg.setImageResource(R.mipmap.ic_circle_female);
        }
        // A rank of 1000 or more shows "999+ " with the up icon, and the distance below is then
        // forced to "--".
        if (mineRank.getRank() >= 1000) {
            mineRankText.setText(999 + "+ ");
            mineDistanceImg.setImageResource(R.mipmap.ic_rank_distance_up);
            mineDistanceText.setTextColor(ViewUtils.getResources2().getColor(R.color.themePink));
        } else {
            // The int operands are added before the string is appended, so rank 0 shows "1 " with
            // the down icon in color_ff83ac, and rank 41 shows "42 " with the up icon in
            // themePink.
            mineRankText.setText(mineRank.getRank() + 1 + " ");
            if (mineRank.getRank() == 0) {
                mineDistanceImg.setImageResource(R.mipmap.ic_rank_distance_down);
                mineDistanceText.setTextColor(ViewUtils.getResources2().getColor(R.color.color_ff83ac));
            } else {
                mineDistanceImg.setImageResource(R.mipmap.ic_rank_distance_up);
                mineDistanceText.setTextColor(ViewUtils.getResources2().getColor(R.color.themePink));
            }

        }
        // An empty or null score or distance displays as "--".
        String score = TextUtils.isEmpty(mineRank.getScore()) ? "--" : mineRank.getScore();
        String distance = TextUtils.isEmpty(mineRank.getDistance()) || mineRank.getRank() >= 1000 ? "--" : mineRank.getDistance();
        mineDistanceText.setText(distance);

        mineRankValueText.setText(score);
    }

    // Recomputes the last loaded page from the number of cached entries
    private void updatePageCount(List<RankUser> rankUsers) {
        if (rankUsers != null && rankUsers.size() > 0) {
            // Trace: 17 cached entries give 20 / 20 = 1, decremented to page 0; 37 give 40 / 20 =
            // 2, decremented to page 1; 10 give 13 / 20 = 0, which stays 0.
            int count = rankUsers.size() + 3;
            currentPage = count / 20;
            if (currentPage > 0) {
                currentPage -= 1;
            }
        } else {
            currentPage = 0;
        }
        LogUtils.log("RankModel", "Page =" + currentPage);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Requests the next page only while the adapter holds fewer than 98 items. At or past that
        // count, the load-more indicator closes with code 0, the same code a successful page uses,
        // and no request is made.
        if (adapter.getItemCount() < 98) {
            currentPage++;
            if (tabLayout.getSelectedTabPosition() == 0) {
                presenter.fetchThisPageByLatest(currentPage, this);
            } else {
                presenter.fetchLastPage(currentPage, this);
            }
        } else {
            pullToRefreshLayout.finishLoadMore(0);
        }
    }

    @Override
    public void onRankListFailed(int requestPage, int time) {
        // Finish codes are 1 on failure here and 0 on success in onRankList.
        if (requestPage > 0) {
            refreshLayout.finishLoadMore(1);
            // currentPage rolls back only when the failure belongs to the tab on screen and no
            // newer request has moved the counter, so the next load-more retries the same page.
            if (time == tabLayout.getSelectedTabPosition() && currentPage == requestPage) {
                currentPage = requestPage - 1;
            }
        } else {
            refreshLayout.finishRefresh(1);
        }
    }

    @Override
    public void onRankList(int requestPage, int time, RankUser mineRank, List<RankUser>... rankUsers) {
        if (requestPage > 0) {
            refreshLayout.finishLoadMore(0);
            // A result for a tab that is no longer selected skips the adapter but is still cached
            // below, so switching back shows it without a refetch.
            if (time == tabLayout.getSelectedTabPosition()) {
                adapter.appendRankUsers(rankUsers[1]);
            }
        } else {
            refreshLayout.finishRefresh(0);
            if (time == tabLayout.getSelectedTabPosition()) {
                // A page 0 result replaces both adapter lists and rebinds the panel, as
                // loadCurrentTab does from the cache.
                adapter.setUsers(rankUsers[0], rankUsers[1]);
                bindMineInfo(mineRank);
            }

        }
        cacheRankResult(requestPage, time, mineRank, rankUsers);
    }

    @Override
    public void onMessage(Message message) {

    }


    @Override
    protected void initVariables() {
        // The cast requires the host to be a RankAcitivity; the presenter comes from it and is not
        // created here.
        activity = (RankAcitivity) getActivity();
        adapter = new CharmRankAdapter(getContext());
        presenter = activity.getPresenter();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh always restarts at page 0 for the selected tab, and cacheRankResult then
        // replaces that tab's cache with the result.
        currentPage = 0;
        if (tabLayout.getSelectedTabPosition() == 0) {
            presenter.fetchThisPageByLatest(currentPage, this);
        } else {
            presenter.fetchLastPage(currentPage, this);
        }
    }

    @Override
    protected void onRefresh3() {

    }

    @Override
    protected void initViews(View rootView) {
        // Every tab starts with the outlined background and white text.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.sub_tab_rank_layout);
            View customView = tab.getCustomView();
            AppCompatTextView tabTitle = customView.findViewById(R.id.sub_title);
            tabTitle.setText(tabTitles[i]);
            tabTitle.setBackgroundResource(R.drawable.bg_stokecolor_white_24);
            tabTitle.setTextColor(getResources().getColor(R.color.myWhite));
            tabLayout.addTab(tab);
        }
        // TabLayout selects the first tab added, so this styles position 0 as selected, the same
        // way onTabSelected styles later changes.
        int currentSelected = tabLayout.getSelectedTabPosition();
        TabLayout.Tab tab = tabLayout.getTabAt(currentSelected);
        View customView = tab.getCustomView();
        AppCompatTextView tabTitle = customView.findViewById(R.id.sub_title);
        tabTitle.setBackgroundResource(R.drawable.bg_white_24);
        tabTitle.setTextColor(getResources().getColor(activity.getColorRes(0)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is attached, so the first page fetched lands in the visible list.
        loadCurrentTab();
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(this);
        // A tab change restyles the old and new tabs and calls loadCurrentTab, which either
        // refetches or restores from the per-tab cache. Reselecting the same tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                AppCompatTextView tabTitle = customView.findViewById(R.id.sub_title);
                tabTitle.setBackgroundResource(R.drawable.bg_white_24);
                tabTitle.setTextColor(getResources().getColor(activity.getColorRes(0)));
                loadCurrentTab();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                AppCompatTextView tabTitle = customView.findViewById(R.id.sub_title);
                tabTitle.setBackgroundResource(R.drawable.bg_stokecolor_white_24);
                tabTitle.setTextColor(getResources().getColor(R.color.myWhite));
            }
        });
    }

}
