/*
 * Shows a single paged person leaderboard with the current user's own entry above it. Unlike the
 * magic ranking, there are no tabs and no type check. Page requests go through the activity's
 * PagedListController.fetchThisPage with this fragment as the RankPageCallback. Any reply is
 * applied through onRankUsers, and failures through onRankPageFailed. currentPage is shared by
 * refresh, load-more and the failure rollback.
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

import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.RankUser;
import com.simple.tok.callback.rank.RankPageCallback;
import com.simple.tok.controller.PagedListController;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.ui.activity.RankAcitivity;
import com.simple.tok.ui.adapter.rank.PersonRankAdapter;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ViewUtils;

import java.util.List;

public class PersonRankFragment extends BaseFragment implements RankPageCallback, PullToRefreshLayout.OnRefreshListener {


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
    @BindView(R.id.mine_level_text)
    AppCompatTextView mineLevelText;
    @BindView(R.id.mine_distance_img)
    AppCompatImageView mineDistanceImg;
    @BindView(R.id.mine_distance_text)
    AppCompatTextView mineDistanceText;
    @BindView(R.id.mine_rank_value_text)
    AppCompatTextView mineRankValueText;

    private RankAcitivity rankActivity;
    private PersonRankAdapter adapter;
    private PagedListController presenter;
    /**
     * Zero-based index of the last page requested. It is incremented before a load-more and moved
     * back when that page fails.
     */
    private int currentPage = 0;

    /**
     * Uses the same rank and "--" rules as the magic panel, but sets the level through
     * ViewUtils.setLevelText. For example, rank 0 shows "1 ", and rank 1000 shows "999+ " with
     * distance "--".
     */
    private void bindMineRank(RankUser mine) {
        GlideImageUtils.loadImage(getContext(),
                ApiUrls.getImageUrl(mine.getAvatar()),
                mineAvatarImg);
        mineNameText.setText(mine.getName());
        if (mine.getGender().equals("male")) {
            mineGenderImg.setImageResource(R.mipmap.ic_circle_male);
        } else {
            mineGenderImg.setImageResource(R.mipmap.ic_circle_female);
        }
        // A null or non-numeric level makes parseInt throw before the rank and distance are set.
        ViewUtils.setLevelText(Integer.parseInt(mine.getLevel()),
                mineLevelText);
        // Rank 999 is below the cutoff, so it shows "1000 ", while 1000 and above show "999+ ".
        if (mine.getRank() >= 1000) {
            mineRankText.setText("999+ ");
            mineDistanceImg.setImageResource(R.mipmap.ic_rank_distance_up);
            mineDistanceText.setTextColor(ViewUtils.getResources()
                    .getColor(R.color.themePink));
        } else {
            mineRankText.setText((mine.getRank() + 1) + " ");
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
        // An empty or null exp or distance becomes "--".
        String expText = TextUtils.isEmpty(mine.getExp()) ? "--" : mine.getExp();
        String distanceText = (TextUtils.isEmpty(mine.getDistance()) ||
                mine.getRank() >= 1000) ? "--" : mine.getDistance();
        mineDistanceText.setText(distanceText);
        mineRankValueText.setText(expText);
    }

    // The finish calls take 0 for success and 1 for failure.
    @Override
    public void onRankPageFailed(int requestPage) {
        // The counter moves back only if the failed page is still the latest request, so the next
        // load-more retries that page. For example, with currentPage 2, a failure of page 2 sets
        // it to 1.
        if (requestPage > 0) {
            if (currentPage == requestPage) {
                currentPage = requestPage - 1;
            }
            refreshLayout.loadMoreFinish(1);
        } else {
            refreshLayout.refreshFinish(1);
        }
    }

    @Override
    public void onRankUsers(int requestPage, RankUser mine, List<RankUser>... data) {
        // The reply must carry at least two lists. Later pages append only the second list, while
        // page 0 replaces both lists and rebinds the user's panel.
        if (requestPage > 0) {
            refreshLayout.loadMoreFinish(0);
            adapter.appendRankUsers(data[1]);
        } else {
            refreshLayout.refreshFinish(0);
            adapter.setRankData(data[0], data[1]);
            bindMineRank(mine);
        }
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Stops requesting once the list holds 98 or more items, ending the gesture as a success.
        // The pre-increment makes the request and the counter agree.
        if (adapter.getItemCount() < 98) {
            presenter.fetchThisPage(++currentPage, this);
        } else {
            pullToRefreshLayout.loadMoreFinish(0);
        }
    }

    @Override
    protected void onRefresh3() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_person;
    }

    @Override
    protected void initVariables() {
        // The cast requires the host to be RankAcitivity. initViews needs the adapter and
        // presenter set here.
        rankActivity = (RankAcitivity) getActivity();
        adapter = new PersonRankAdapter(getContext());
        presenter = rankActivity.getPresenter();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Refresh always restarts from page 0.
        currentPage = 0;
        presenter.fetchThisPage(currentPage, this);
    }

    @Override
    protected void initViews(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // First load of page 0.
        presenter.fetchThisPage(currentPage, this);
    }

    @Override
    protected void initData() {
        // Only the pull-to-refresh listener is registered; load-more also arrives through it.
        refreshLayout.setOnRefreshListener(this);

    }
}
