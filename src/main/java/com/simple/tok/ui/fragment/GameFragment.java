/*
 * Shows a four-column grid of games and banners on a pull-to-refresh page, and opens a match
 * screen when a game is tapped. The first load asks ListController for banners and
 * GameInviteController for game records, and both report back to this fragment. It is sent from
 * whichever of initViews or setUserVisibleHint finds the fragment both visible and created, and
 * dataRequested stops the other one from repeating it. Results arrive in onGameList, onGameError
 * and onBannerList, which stop the refresh or load-more indicator and update HotGameAdapter.
 */
package com.simple.tok.ui.fragment;

import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.Banner;
import com.simple.tok.bean.Game;
import com.simple.tok.callback.game2.GameListCallback;
import com.simple.tok.home.BannerListCallback;
import com.simple.tok.controller.GameInviteController;
import com.simple.tok.controller.ListController;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.ui.activity.GameActivity;
import com.simple.tok.ui.adapter.HotGameAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏
 */
public class GameFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener, OnChildActionListener, BannerListCallback, GameListCallback {
    public static final String TAG = "GameFragment";
    @BindView(R.id.title_bar_text)
    AppCompatTextView titleText;
    @BindView(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.game_recycler)
    PullableRecyclerView gameRecycler;
    private HotGameAdapter hotGameAdapter;
    private ListController presenter;
    private int page = 0;
    private boolean userVisible = false;
    private boolean created = false;
    /**
     * Set when the initial requests are sent, so the view path and the visible-hint path never
     * both send them.
     */
    private boolean dataRequested = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_game;
    }

    @Override
    protected void initVariables() {
        presenter = new ListController();
        created = true;
    }

    @Override
    protected void initViews(View view) {
        setStatusBarPadding(view.findViewById(R.id.rel_title_bar), getActivity());
        setTitle();
        // Four columns, scrolling vertically, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        gameRecycler.setLayoutManager(layoutManager);
        // Starts empty. This fragment is passed in as the OnChildActionListener, so item taps come
        // back to onChildClick.
        hotGameAdapter = new HotGameAdapter(getContext(), new ArrayList<>(), this);
        gameRecycler.setAdapter(hotGameAdapter);
        // This covers the case where the fragment was marked visible before its views were built:
        // the first load then starts here instead of in setUserVisibleHint.
        if (userVisible && created && !dataRequested) {
            dataRequested = true;
            presenter.loadByType("homepage", this);
            GameInviteController.getInstance().queryRecord(0, this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // The request goes out here only if initVariables has already run; otherwise initViews
            // sends it later, once created is true.
            if (created && !dataRequested) {
                dataRequested = true;
                presenter.loadByType("homepage", this);
                GameInviteController.getInstance().queryRecord(0, this);
            }
        }
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {

    }

    void setTitle() {
        titleText.setText(R.string.game);
    }

    //刷新
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        page = 0;
        // Only the game records are asked for again; banners are not reloaded on refresh. A reply
        // with requestPage 0 ends the refresh indicator in onGameList or onGameError.
        GameInviteController.getInstance().queryRecord(0, this);
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void onGameList(int requestPage, List<Game> gameList) {
        // Any page above 0 is treated as load more and anything else as a refresh. The finish call
        // gets 0 on this path and 1 in onGameError.
        if (requestPage > 0) {
            refreshLayout.loadMoreFinish(0);
        } else {
            refreshLayout.refreshFinish(0);
        }
        // A null or empty list still stops the indicator, but it leaves the games already shown in
        // place.
        if (gameList != null && gameList.size() > 0) {
            if (requestPage > 0) {
                hotGameAdapter.addGames(gameList);
            } else {
                //新获取列表数据时，则将当前状态移除
                hotGameAdapter.replaceGames(gameList);
            }
        }
    }

    @Override
    public void onGameError(int requestPage, String message) {
        if (requestPage > 0) {
            refreshLayout.loadMoreFinish(1);
        } else {
            refreshLayout.refreshFinish(1);
        }
    }

    @Override
    public void onBannerList(List<Banner> bannerList) {
        hotGameAdapter.setBanners(bannerList);
    }

    @Override
    public void onChildLongClick(View view, int position) {

    }

    @Override
    public void onChildClick(View view, int position) {
        // A null game is ignored, so that tap opens nothing.
        Game item = hotGameAdapter.getGame(position);
        if (item != null) {
            GameActivity.startMatchActivity(getContext(), item);
        }
    }

    //加载更多
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // No request is sent here. The load-more indicator is closed at once with 0, so the grid
        // never grows past what a refresh returned.
        pullToRefreshLayout.loadMoreFinish(0);
    }
}
