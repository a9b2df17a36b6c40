/*
 * Shows a two-tab ranking (this week at index 0, last week at index 1) and the current user's own
 * row. Pages are fetched through the host activity's PagedListController, and each tab's results
 * are cached so that switching back does not fetch again. A tab switch runs loadCurrentTab, which
 * either requests page 0 or replays the cache. Responses arrive in onRankList or onRankListFailed,
 * which touch the adapter only for the tab still selected and always cache through cacheRankData.
 * One page counter serves both tabs and is rebuilt on every switch.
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
import com.simple.tok.ui.adapter.rank.RicheRankAdapter;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RicheRankFragment extends BaseFragment implements RankCallback, PullToRefreshLayout.OnRefreshListener {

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
    private RicheRankAdapter adapter;
    private PagedListController presenter;
    private RankAcitivity activity;

    /**
     * Last requested page, zero-based, for whichever tab is selected. loadCurrentTab resets it to
     * 0 or recomputes it from the cached list on every tab change, onRefresh advances it, and
     * onRankListFailed steps it back.
     */
    private int page = 0;
    /**
     * Titles in tab order. The index matches the rankType passed to the fetch callbacks and the
     * time argument of cacheRankData.
     */
    private int[] tabTitleIds = {
            R.string.this_week_list,
            R.string.last_week_list};


    /**
     * Per-tab cache: the head list, the paged list that grows with each later page, and the user's
     * own entry from the page-0 response. Each stays null until that tab's first page arrives.
     */
    private List<RankUser> thisWeekList;
    private List<RankUser> thisWeekMoreList;
    private RankUser thisWeekMine;

    private List<RankUser> lastWeekList;
    private List<RankUser> lastWeekMoreList;
    private RankUser lastWeekMine;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_riche;
    }

    @Override
    protected void initVariables() {
        // The cast requires the host to be RankAcitivity, and requests go through the controller
        // that the activity owns.
        activity = (RankAcitivity) getActivity();
        adapter = new RicheRankAdapter(getContext());

        presenter = activity.getPresenter();
    }

    @Override
    protected void initViews(View rootView) {
        // Every tab starts with the outlined background and white text; the selected one is
        // restyled below.
        for (int i = 0; i < tabTitleIds.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.sub_tab_rank_layout);
            AppCompatTextView textView = tab.getCustomView().findViewById(R.id.sub_title);
            textView.setText(tabTitleIds[i]);
            textView.setBackgroundResource(R.drawable.bg_stokecolor_white_24);
            textView.setTextColor(getResources().getColor(R.color.myWhite));
            tabLayout.addTab(tab);
        }

        // TabLayout selects the first tab added to an empty layout, so this is position 0, and it
        // gets the filled style by hand here.
        int position = tabLayout.getSelectedTabPosition();
        TabLayout.Tab selectedTab = tabLayout.getTabAt(position);
        AppCompatTextView selectedTitle = selectedTab.getCustomView().findViewById(R.id.sub_title);
        selectedTitle.setBackgroundResource(R.drawable.bg_white_24);
        selectedTitle.setTextColor(getResources().getColor(activity.getColorRes(1)));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        loadCurrentTab();
    }

    @Override
    protected void onRefresh3() {

    }

    @Override
    protected void initData() {
        // Wires the pull callbacks and tab changes; a newly selected tab is restyled and then
        // shown from cache or fetched.
        refreshLayout.setOnRefreshListener(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AppCompatTextView textView = tab.getCustomView().findViewById(R.id.sub_title);
                textView.setBackgroundResource(R.drawable.bg_white_24);
                textView.setTextColor(getResources().getColor(activity.getColorRes(1)));
                loadCurrentTab();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the outlined look that initViews gives unselected tabs.
                AppCompatTextView textView = tab.getCustomView().findViewById(R.id.sub_title);
                textView.setBackgroundResource(R.drawable.bg_stokecolor_white_24);
                textView.setTextColor(getResources().getColor(R.color.myWhite));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Shows the selected tab from cache when its head list is non-empty, and otherwise requests
     * page 0. An empty head list counts as not loaded, so a tab whose first response had no head
     * entries is fetched again on every switch. Replaying the cache also recomputes page from the
     * cached list, so the next load continues after what is already shown.
     */
    private void loadCurrentTab() {
        int position = tabLayout.getSelectedTabPosition();
        boolean isEmpty = true;
        switch (position) {
            case 0:
                if (thisWeekList != null && thisWeekList.size() > 0) {
                    isEmpty = false;
                }
                break;
            case 1:
                if (lastWeekList != null && lastWeekList.size() > 0) {
                    isEmpty = false;
                }
                break;
        }
        if (isEmpty) {
            // 没有网络请求
            page = 0;
            if (position == 0) {
                presenter.fetchThisPageByType(page, this);
            } else {
                presenter.fetchLastPageByLatest(page, this);
            }
        } else {
            if (position == 0) {
                adapter.setRankData(thisWeekList, thisWeekMoreList);
                bindMineInfo(thisWeekMine);
                updatePageNumber(thisWeekMoreList);
            } else {
                adapter.setRankData(lastWeekList, lastWeekMoreList);
                bindMineInfo(lastWeekMine);
                updatePageNumber(lastWeekMoreList);
            }
        }
    }

    /**
     * Stores a response for tab time; values other than 0 and 1 are ignored. Page 0 or below
     * replaces the head list, the paged list and the user entry with the passed references. Later
     * pages only merge userList[1] into the paged list. Both paths expect at least two lists in
     * userList.
     */
    private void cacheRankData(int page, int time, RankUser mine, List<RankUser>... userList) {
        switch (time) {
            case 0:
                if (page <= 0) {
                    thisWeekList = userList[0];
                    thisWeekMoreList = userList[1];
                    thisWeekMine = mine;
                } else {
                    if (thisWeekMoreList == null) {
                        thisWeekMoreList = new ArrayList<>();
                    }
                    // Removing before adding drops entries already held, by RankUser equality, and
                    // appends them again at the end, so a page fetched twice adds no duplicate
                    // rows: cached [A,B,C] plus page [C,D] gives [A,B,C,D].
                    thisWeekMoreList.removeAll(userList[1]);
                    thisWeekMoreList.addAll(userList[1]);
                }
                break;
            case 1:
                if (page <= 0) {
                    lastWeekList = userList[0];
                    lastWeekMoreList = userList[1];
                    lastWeekMine = mine;
                } else {
                    if (lastWeekMoreList == null) {
                        lastWeekMoreList = new ArrayList<>();
                    }
                    lastWeekMoreList.removeAll(userList[1]);
                    lastWeekMoreList.addAll(userList[1]);
                }
                break;
        }
    }

    /**
     * Fills the user's own row. mine and its gender are both dereferenced, so they must be
     * non-null. Any gender other than exactly "male" gets the female icon.
     */
    private void bindMineInfo(RankUser mine) {
        GlideImageUtils.loadUrlCircle(getContext(), ApiUrls.buildImageWebpUrl(mine.getAvatar()), mineAvatarImg);
        mineNameText.setText(mine.getName());
        if (mine.getGender().equals("male")) {
            mineGenderImg.setImageResource(R.mipmap.ic_circle_male);
        } else {
            mineGenderImg.setImageResource(R.mipmap.ic_circle_female);
        }

        // getRank() is zero-based, so rank 4 shows "5 ". A rank of 1000 or more shows "999+ " with
        // the up arrow. Rank 0 alone gets the down arrow and color_ff83ac; every other rank gets
        // the up arrow in themePink.
        if (mine.getRank() >= 1000) {
            mineRankText.setText("999+ ");
            mineDistanceImg.setImageResource(R.mipmap.ic_rank_distance_up);
            mineDistanceText.setTextColor(ViewUtils.getResources2().getColor(R.color.themePink));
        } else {
            mineRankText.setText((mine.getRank() + 1) + " ");
            if (mine.getRank() == 0) {
                mineDistanceImg.setImageResource(R.mipmap.ic_rank_distance_down);
                mineDistanceText.setTextColor(ViewUtils.getResources2().getColor(R.color.color_ff83ac));
            } else {
                mineDistanceImg.setImageResource(R.mipmap.ic_rank_distance_up);
                mineDistanceText.setTextColor(ViewUtils.getResources2().getColor(R.color.themePink));
            }
        }

        // A null or empty score or distance falls back to "--".
        String rankText = TextUtils.isEmpty(mine.getScore()) ? "--" : mine.getScore();
        String disText = TextUtils.isEmpty(mine.getDistance()) ? "--" : mine.getDistance();
        if (mine.getRank() >= 1000) {//如果获取不到名次，将距上一名的差值显示为--
            disText = "--";
        }
        mineDistanceText.setText(disText);
        mineRankValueText.setText(rankText);

    }

    /**
     * Derives the last loaded page from a cached list size as (size + 3) / 20, less one when
     * positive. 17 entries give 20 / 20 = 1, so page 0; 37 give 2, so page 1; 16 give 0, so page
     * 0. A null or empty list resets to 0.
     */
    private void updatePageNumber(List<RankUser> userList) {
        if (userList != null && userList.size() > 0) {
            page = (userList.size() + 3) / 20;
            if (page > 0) {
                page--;
            }
        } else {
            page = 0;
        }
        LogUtils.debug("RankModel", "Page =" + page);
    }

    @Override
    public void onMessage(Message msg) {

    }

    /**
     * Requests the next page of the selected tab while the adapter holds fewer than 98 items (100
     * - 1 - 1). At 98 or more it only ends the loading state with code 0 and fetches nothing.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // 列表未满时才请求下一页
        if (adapter.getItemCount() < 100 - 1 - 1) {
            // The counter is advanced before the request; if that page fails, onRankListFailed
            // steps it back.
            page++;
            if (tabLayout.getSelectedTabPosition() == 0) {
                presenter.fetchThisPageByType(page, this);
            } else {
                presenter.fetchLastPageByLatest(page, this);
            }
        } else {
            pullToRefreshLayout.loadMoreFinish(0);
        }

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Reloads page 0 of the selected tab; onRankList then replaces the adapter contents and
        // the cached head data.
        page = 0;
        if (tabLayout.getSelectedTabPosition() == 0) {
            presenter.fetchThisPageByType(page, this);
        } else {
            presenter.fetchLastPageByLatest(page, this);
        }
    }

    @Override
    public void onRankListFailed(int page, int rankType) {
        if (page > 0) {// 上拉加载
            refreshLayout.loadMoreFinish(1);
            if (rankType == tabLayout.getSelectedTabPosition() && this.page == page) {
                this.page = page - 1;
            }
        } else
            refreshLayout.refreshFinish(1);// 下拉刷新
    }

    @Override
    public void onRankList(int page, int rankType, RankUser mine, List<RankUser>... userList) {
        if (page > 0) {// 加载更多
            refreshLayout.loadMoreFinish(0);
            if (rankType == tabLayout.getSelectedTabPosition())
                adapter.appendRankUsers(userList[1]);
        } else {// 刷新
            refreshLayout.refreshFinish(0);
            if (rankType == tabLayout.getSelectedTabPosition()) {
                adapter.setRankData(userList[0], userList[1]);
                bindMineInfo(mine);
            }
        }
        cacheRankData(page, rankType, mine, userList);
    }
}
