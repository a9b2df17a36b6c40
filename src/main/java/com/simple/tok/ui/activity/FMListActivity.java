/*
 * Shows FM categories in a refreshable list, with a back button, a button that opens the favorites
 * screen, and analytics events for that button and for drag scrolling. init creates the
 * VideoController. initData then builds the title bar, adapter and list and requests the
 * categories, passing this activity as the callback. onCategoryList replaces the adapter's rows,
 * and onCategoryEmpty only ends the refresh as failed, so the old rows stay visible. Pull-down
 * repeats the same request and pull-up starts none, so there is no paging. A long press on a
 * category opens FMChannelActivity for it.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.FMCategory;
import com.simple.tok.fm.FmCategoryCallback;
import com.simple.tok.controller.VideoController;
import com.simple.tok.listener.OnItemActionListener;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.ui.adapter.FMRecommendListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FMListActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener, FmCategoryCallback, OnItemActionListener {

    public static final String TAG = "FMNewFragment";

    @BindView(R.id.iv_right_img)
    AppCompatImageView ivLikeList;
    @BindView(R.id.iv_left_img)
    AppCompatImageView ivBackList;
    @BindView(R.id.title_bar_text)
    AppCompatTextView titleText;
    @BindView(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.music_recy)
    PullableRecyclerView recyclerView;

    private VideoController presenter;

    private FMRecommendListAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fm_new;
    }


    private void initTitleBar() {
        // The title bar is looked up by id here rather than bound, so fragment_fm_new must contain
        // rel_title_bar.
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        titleText.setText(R.string.fm);
        ivBackList.setImageResource(R.mipmap.ic_gray_return);
        ivLikeList.setImageResource(R.mipmap.ic_like_list);
        titleText.setVisibility(View.VISIBLE);
        ivLikeList.setVisibility(View.VISIBLE);
        ivBackList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCategoryList(List<FMCategory> categories) {
        // Always replaces the whole list, since no page counter exists here.
        adapter.setCategories(categories);
        // finish state: 0 = succeeded, 1 = failed
        refreshLayout.finishRefresh(0);
    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    public void onCategoryEmpty() {
        // Fails the refresh but leaves the rows the adapter already shows.
        refreshLayout.finishRefresh(1);
    }

    @Override
    protected void initData() {
        initTitleBar();
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created here rather than in init, so it stays null until initData runs. A
        // category callback must not arrive before this line.
        adapter = new FMRecommendListAdapter(this, new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.setCanUp(false);
        // Relies on the presenter that init created.
        presenter.loadHotVideos(this);
    }

    @Override
    protected void initListeners() {
        ivBackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                supportFinishAfterTransition();
            }
        });
        ivLikeList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                // Records the favorites-button event before opening the favorites screen.
                MobclickAgent.onEvent(app, "fmListFavorite");
                Intent intent = new Intent(context, FavoriteFMActivity.class);
                startActivity(intent);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Counts once per drag start rather than on every scrolled frame, because only the
                // change into the dragging state is checked.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    MobclickAgent.onEvent(context, "fmListUpglide");
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    protected void init() {
        presenter = new VideoController();
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Sends the same request as the first load, and its response replaces the rows.
        presenter.loadHotVideos(this);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onItemLongClick(View view, int position) {
        // A long press, not a tap, opens the category. The title and id go out as the two extras
        // that FMChannelActivity reads in its init.
        FMCategory category = adapter.getCategory(position);
        Intent intent = new Intent(this, FMChannelActivity.class);
        intent.putExtra("categoryTitle", category.getCategoryTitle());
        intent.putExtra("categoryId", category.getCategoryId());
        startActivity(intent);
    }

    @Override
    public void onItemSwipe(View view, int position) {

    }

    @Override
    public void onMessage(Message msg) {

    }
}
