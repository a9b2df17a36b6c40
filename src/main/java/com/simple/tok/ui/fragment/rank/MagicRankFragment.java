/*
 * Shows a paged leaderboard for one magic type at a time, chosen from a row of custom-view tabs,
 * together with a panel for the current user's own entry. initVariables gets the adapter and the
 * activity's shared PagedListController, and initViews builds the tabs and asks for page 0. Tab
 * changes, pull-to-refresh and load-more then ask for pages through requestRank. Replies come back
 * through onRankUser or onRankUserFailed, which end the refresh or load-more gesture and use the
 * data only if the reply's magic type still matches the selected tab. currentPage is the page
 * counter that all these paths share.
 */
package com.simple.tok.ui.fragment.rank;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.RankUser;
import com.simple.tok.callback.rank.RankUserCallback;
import com.simple.tok.controller.PagedListController;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.ui.activity.RankAcitivity;
import com.simple.tok.ui.adapter.rank.MagicRankAdapter;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ViewUtils;

import java.util.List;

public class MagicRankFragment extends BaseFragment implements RankUserCallback, PullToRefreshLayout.OnRefreshListener {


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
    @BindView(R.id.mine_rank_level_text)
    AppCompatTextView mineRankLevelText;
    @BindView(R.id.mine_distance_img)
    AppCompatImageView mineDistanceImg;
    @BindView(R.id.mine_distance_text)
    AppCompatTextView mineDistanceText;
    @BindView(R.id.mine_rank_value_img)
    AppCompatImageView mineRankValueImg;
    @BindView(R.id.mine_rank_value_text)
    AppCompatTextView mineRankValueText;

    private RankAcitivity rankActivity;
    private MagicRankAdapter adapter;
    private PagedListController presenter;
    /**
     * Zero-based index of the last page requested. Load-more increments it before asking, and a
     * failed load-more moves it back.
     */
    private int currentPage = 0;
    /**
     * Tab titles in the same order as magicTypes. A tab's position indexes both arrays, so they
     * must keep the same length and order.
     */
    private int[] tabTitles = {
            R.string.magic_blessing,
            R.string.magic_waterball,
            R.string.magic_fireball,
            R.string.magic_blizzard,
            R.string.magic_lightning,
            R.string.magic_wind};

    private String[] magicTypes = {"blessing", "waterball", "fireball", "blizzard", "lightning", "wind"};

    /**
     * TabLayout gives -1 when no tab is selected, which would throw here. Requests therefore only
     * work once initViews has added the tabs.
     */
    private String getCurrentMagicType() {
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        return magicTypes[selectedTabPosition];
    }

    /**
     * The type is read at call time and echoed back in the reply, so the callbacks can tell
     * whether the tab has changed since the request.
     */
    private void requestRank(int page) {
        presenter.fetchByMagicType(page, getCurrentMagicType(), this);
    }

    /**
     * Fills the user's own panel. Rank is zero-based: rank 0 shows "1 " and rank 41 shows "42 ".
     * Gender and level must not be null, and level must be numeric.
     */
    private void bindMineRank(RankUser mine) {
        GlideImageUtils.loadImage(getContext(),
                ApiUrls.getImageUrl(mine.getAvatar()),
                mineAvatarImg);
        mineNameText.setText(mine.getName());
        // Only the exact string "male" gets the male icon. Any other value, including other letter
        // case, gets the female icon.
        if (mine.getGender().equals("male")) {
            mineGenderImg.setImageResource(R.mipmap.ic_circle_male);
        } else {
            mineGenderImg.setImageResource(R.mipmap.ic_circle_female);
        }
        // A non-numeric level makes Integer.parseInt throw NumberFormatException before anything
        // below is set.
        String levelText = String.format(ViewUtils.getString(R.string.magic_level),
                Integer.parseInt(mine.getLevel()));
        mineRankLevelText.setText(levelText + " ");
        // Ranks of 1000 or more show "999+ ", but rank 999 still passes to the else branch and
        // shows "1000 ".
        if (mine.getRank() >= 1000) {
            mineRankText.setText("999+ ");
            mineDistanceImg.setImageResource(R.mipmap.ic_rank_distance_up);
            mineDistanceText.setTextColor(ViewUtils.getResources()
                    .getColor(R.color.themePink));
        } else {
            mineRankText.setText((mine.getRank() + 1) + " ");
            // The top entry (rank 0) gets the down arrow and color_ff83ac. Every other rank gets
            // the up arrow and theme pink.
            if (mine.getRank() == 0) {
                mineDistanceImg.setImageResource(R.mipmap.ic_rank_distance_down);
                mineDistanceText.setTextColor(ViewUtils.getResources()
                        .getColor(R.color.color_ff83ac));
            } else {
                mineDistanceImg.setImageResource(R.mipmap.ic_rank_distance_up);
                mineDistanceText.setTextColor(ViewUtils.getResources()
                        .getColor(R.color.themePink));
            }
        }
        // An empty or null value shows "--". Distance also shows "--" for ranks of 1000 or more,
        // matching the "999+" case.
        String expText = TextUtils.isEmpty(mine.getExp()) ?
                "--" : mine.getExp();
        String distanceText = (TextUtils.isEmpty(mine.getDistance()) ||
                mine.getRank() >= 1000) ? "--" : mine.getDistance();
        mineDistanceText.setText(distanceText);
        mineRankValueText.setText(expText);
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // New pages are requested only while the list holds fewer than 98 items. At 98 or more,
        // the gesture is ended as a success without a request. The pre-increment keeps the counter
        // equal to the page just asked for.
        if (adapter.getItemCount() < 98) {
            requestRank(++currentPage);
        } else {
            pullToRefreshLayout.loadMoreFinish(0);
        }
    }


    // The finish calls take 0 for success and 1 for failure.
    @Override
    public void onRankUser(int requestPage, String magicType, RankUser mine, List<RankUser>... data) {
        // Pages above 0 end the load-more gesture and page 0 ends the refresh. The gesture ends
        // even when the type no longer matches, so the spinner stops while the stale data is
        // dropped. The reply must carry at least two lists.
        if (requestPage > 0) {
            refreshLayout.loadMoreFinish(0);
            if (getCurrentMagicType().equals(magicType)) {
                adapter.appendRankUsers(data[1]);
            }
        } else {
            refreshLayout.refreshFinish(0);
            if (getCurrentMagicType().equals(magicType)) {
                // Only a page-0 reply replaces the list with both lists and rebinds the user's
                // panel. Later pages append only the second list.
                adapter.setUsers(data[0], data[1]);
                bindMineRank(mine);
            }
        }
    }

    @Override
    public void onRankUserFailed(int requestPage, String magicType) {
        // The counter moves back only when the failed page is the latest request for the
        // still-selected type, so the next load-more retries it. For example, with currentPage 3,
        // a failure of page 3 sets it to 2, and the next load-more asks for 3 again.
        if (requestPage > 0) {
            refreshLayout.loadMoreFinish(1);
            if (requestPage == currentPage && getCurrentMagicType().equals(magicType)) {
                currentPage = requestPage - 1;
            }
        } else {
            refreshLayout.refreshFinish(1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_magic;
    }

    @Override
    protected void initVariables() {
        // The cast requires the host to be RankAcitivity. The presenter is shared with that
        // activity. initViews uses both adapter and presenter, so this must run first.
        rankActivity = (RankAcitivity) getActivity();
        adapter = new MagicRankAdapter(getContext());
        presenter = rankActivity.getPresenter();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh always restarts from page 0 for whichever tab is selected.
        currentPage = 0;
        if (tabLayout.getSelectedTabPosition() == 0) {
            requestRank(currentPage);
        } else {
            requestRank(currentPage);
        }
    }

    @Override
    protected void initViews(View view) {
        // Each tab starts with the unselected look (outline background, white text). TabLayout
        // selects the first tab added to an empty layout, so position 0 is selected after the
        // loop.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.sub_tab_rank_layout);
            AppCompatTextView subTitle = tab.getCustomView()
                    .findViewById(R.id.sub_title);
            subTitle.setText(tabTitles[i]);
            subTitle.setBackgroundResource(R.drawable.bg_stokecolor_white_24);
            subTitle.setTextColor(getResources().getColor(R.color.myWhite));
            tabLayout.addTab(tab);
        }
        // The selected tab is styled by hand here, because the listener that styles selected tabs
        // is only registered in initData.
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        TabLayout.Tab tab = tabLayout.getTabAt(selectedTabPosition);
        AppCompatTextView subTitle = tab.getCustomView()
                .findViewById(R.id.sub_title);
        subTitle.setBackgroundResource(R.drawable.bg_white_24);
        subTitle.setTextColor(getResources().getColor(rankActivity
                .getColorRes(4)));

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // First load: page 0 of the tab selected above.
        requestRank(currentPage);
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(this);
        // Selecting a tab fills its background and restarts at page 0. A reply still on its way
        // for the previous type is then dropped by the type check in onRankUser.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AppCompatTextView subTitle = tab.getCustomView()
                        .findViewById(R.id.sub_title);
                subTitle.setBackgroundResource(R.drawable.bg_white_24);
                subTitle.setTextColor(getResources().getColor(rankActivity
                        .getColorRes(4)));
                currentPage = 0;
                requestRank(currentPage);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                AppCompatTextView subTitle = tab.getCustomView()
                        .findViewById(R.id.sub_title);
                subTitle.setBackgroundResource(R.drawable.bg_stokecolor_white_24);
                subTitle.setTextColor(getResources().getColor(R.color.myWhite));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
    }


    @Override
    protected void onRefresh3() {

    }


}
