/*
 * Shows a single paged clan ranking list with pull-to-refresh, plus a panel for the current user's
 * own entry. initViews fetches page 0 at once through the presenter borrowed from the host
 * RankAcitivity, and the RankPageCallback methods feed the results back. A page 0 result replaces
 * the adapter lists and rebinds the panel, while later pages append. One currentPage counter
 * tracks the last requested page and is rolled back when that page fails. Nothing is cached, so
 * each refresh goes back through the presenter.
 */
package com.simple.tok.ui.fragment.rank;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.simple.tok.ui.adapter.rank.ClanRankAdapter;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ViewUtils;

import java.util.List;

public class ClanRankFragment extends BaseFragment implements RankPageCallback, PullToRefreshLayout.OnRefreshListener {
    @BindView(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    PullableRecyclerView recyclerView;
    @BindView(R.id.mine_layout)
    ConstraintLayout mineLayout;
    @BindView(R.id.no_content_text)
    AppCompatTextView noContentText;
    @BindView(R.id.mine_rank_text)
    AppCompatTextView mineRankText;
    @BindView(R.id.mine_avatar_img)
    AppCompatImageView mineAvatarImg;
    @BindView(R.id.mine_name_text)
    AppCompatTextView mineNameText;
    @BindView(R.id.mine_level_text)
    AppCompatTextView mineLevelText;
    @BindView(R.id.mine_distance_img)
    AppCompatImageView mineDistanceImg;
    @BindView(R.id.mine_distance_text)
    AppCompatTextView mineDistanceText;
    @BindView(R.id.mine_rank_value_text)
    AppCompatTextView mineRankValueText;

    private ClanRankAdapter adapter;
    private RankAcitivity activity;

    private PagedListController presenter;


    /**
     * Last page requested. A refresh resets it to 0, onLoadMore raises it, and a failure of that
     * same page lowers it again.
     */
    private int currentPage = 0;


    /**
     * Only the children change visibility, so mineLayout itself stays in place while they are
     * hidden.
     */
    private void setMineLayoutVisibility(int visibility) {
        int count = mineLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            mineLayout.getChildAt(i).setVisibility(visibility);
        }
    }

    private void bindMineInfo(RankUser mineRank) {
        // A null entry hides the panel contents and shows the no-content text instead. The
        // no-content text is set after the loop, so its own state wins even if it is one of
        // mineLayout's children.
        if (mineRank != null) {
            setMineLayoutVisibility(View.VISIBLE);
            noContentText.setVisibility(View.INVISIBLE);

            GlideImageUtils.loadUrlDefault(getContext(), ApiUrls.buildImageWebpUrl(mineRank.getAvatar()), mineAvatarImg);
            mineNameText.setText(mineRank.getName());

            // getLevel() must hold a decimal integer; Integer.parseInt throws
            // NumberFormatException otherwise, null included.
            int level = Integer.parseInt(mineRank.getLevel());
            String levelText = String.format(ViewUtils.getString2(R.string.magic_level), level);
            mineLevelText.setText(levelText + " ");

            // Uses the same rank display as the charm panel: the zero-based rank is shown plus
            // one, 1000 and above shows "999+ " with the distance forced to "--", and only rank 0
            // gets the down icon.
            if (mineRank.getRank() >= 1000) {
                mineRankText.setText(999 + "+ ");
                mineDistanceImg.setImageResource(R.mipmap.ic_rank_distance_up);
                mineDistanceText.setTextColor(ViewUtils.getResources2().getColor(R.color.themePink));
            } else {
                mineRankText.setText(mineRank.getRank() + 1 + " ");
                if (mineRank.getRank() == 0) {
                    mineDistanceImg.setImageResource(R.mipmap.ic_rank_distance_down);
                    mineDistanceText.setTextColor(ViewUtils.getResources2().getColor(R.color.color_ff83ac));
                } else {
                    mineDistanceImg.setImageResource(R.mipmap.ic_rank_distance_up);
                    mineDistanceText.setTextColor(ViewUtils.getResources2().getColor(R.color.themePink));
                }

            }
            // The value column shows experience, or "--" when it is empty or null.
            String exp = TextUtils.isEmpty(mineRank.getExp()) ? "--" : mineRank.getExp();
            String distance = TextUtils.isEmpty(mineRank.getDistance()) || mineRank.getRank() >= 1000 ? "--" : mineRank.getDistance();
            mineDistanceText.setText(distance);

            mineRankValueText.setText(exp);

        } else {
            setMineLayoutVisibility(View.INVISIBLE);
            noContentText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onRankPageFailed(int requestPage) {
        if (requestPage > 0) {
            // Rolls back only when no later request has moved the counter, so the next load-more
            // retries the failed page.
            if (currentPage == requestPage) {
                currentPage--;
            }
            refreshLayout.finishLoadMore(1);
        } else {
            refreshLayout.finishRefresh(1);
        }
    }

    @Override
    public void onRankUsers(int requestPage, RankUser mine, List<RankUser>... rankUsers) {
        // A page 0 result replaces both adapter lists and rebinds the panel; a later page appends
        // only rankUsers[1]. Callers must pass at least two lists in either case.
        if (requestPage > 0) {
            refreshLayout.finishLoadMore(0);
            adapter.appendRankUsers(rankUsers[1]);
        } else {
            refreshLayout.finishRefresh(0);
            adapter.setUsers(rankUsers[0], rankUsers[1]);
            bindMineInfo(mine);

        }
    }

    @Override
    public void onMessage(Message message) {
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Uses the same 98-item ceiling as the charm list. Past it, the indicator closes with
        // success code 0 and no request is made.
        if (adapter.getItemCount() < 98) {
            currentPage++;
            presenter.fetchPage(currentPage, this);
        } else {
            pullToRefreshLayout.finishLoadMore(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_clan;
    }

    @Override
    protected void initVariables() {
        activity = (RankAcitivity) getActivity();
        adapter = new ClanRankAdapter(getContext());
        // initViews calls presenter.fetchPage, so this must run first. The cast requires the host
        // to be a RankAcitivity.
        presenter = activity.getPresenter();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        currentPage = 0;
        presenter.fetchPage(currentPage, this);
    }

    @Override
    protected void onRefresh3() {

    }

    @Override
    protected void initViews(View rootView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Initial load of page 0; currentPage is still 0 here.
        presenter.fetchPage(currentPage, this);
    }

    @Override
    protected void initData() {
        // Only the refresh and load-more listener is wired here; the first fetch already started
        // in initViews.
        refreshLayout.setOnRefreshListener(this);
    }
}
