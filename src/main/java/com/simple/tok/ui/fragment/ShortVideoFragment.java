/*
 * Pages a vertical feed of full-screen videos through ShortVideoPresenter, which answers through
 * the ShortVideoListCallback methods implemented here. Every request goes through load: the first
 * call, a pull to refresh, and the scroll listener at the end of the list. load records the page
 * and sets loading. Both callbacks clear loading and the refresh spinner. A failed later page, or
 * one that comes back empty, steps page back by one, so the next scroll to the end asks for the
 * same page again.
 */
package com.simple.tok.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.ShortVideo;
import com.simple.tok.callback.shortvideo.ShortVideoListCallback;
import com.simple.tok.controller.ShortVideoPresenter;
import com.simple.tok.ui.adapter.ShortVideoAdapter;
import com.simple.tok.utils.ToastUtils;

import java.util.List;

/**
 * The recommended short videos, one full page each. A pull down reloads the first page, reaching
 * the last video loads the next one; the guide over the list goes away on a tap.
 */
public class ShortVideoFragment extends BaseFragment implements ShortVideoListCallback {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.short_video_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.guide_view)
    LinearLayout guideView;

    private ShortVideoPresenter presenter;
    private ShortVideoAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * The last page asked for, starting at 0. load sets it before the reply arrives, and it steps
     * back by one when a later page fails or is empty.
     */
    private int page = 0;
    /**
     * True from load until either callback runs. It stops the scroll listener from asking for
     * another page while one is pending.
     */
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video;
    }

    @Override
    protected void initVariables() {
        presenter = new ShortVideoPresenter();
    }

    @Override
    protected void initViews(View rootView) {
        manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // Snaps each fling to a single item, so one video fills the screen at a time.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        // Starts with no rows; they arrive later through updateData and addData.
        adapter = new ShortVideoAdapter(requireContext(), null, null, null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        guideView.setOnClickListener(v -> guideView.setVisibility(View.GONE));
        // A pull always asks for page 0, which replaces the adapter's rows instead of appending.
        swipeRefreshLayout.setOnRefreshListener(() -> load(0));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Fires only when scrolling has stopped, no load is pending, and the last visible
                // position reaches the final item. With 10 items, position 9 >= 9 calls load(page
                // + 1).
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading
                        && manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    load(page + 1);
                }
            }
        });
        load(0);
    }

    private void load(int page) {
        // Stored before the request, so the callbacks can step it back if the page fails or is
        // empty.
        this.page = page;
        loading = true;
        presenter.loadPagedVideos(page, this);
    }

    /** A failed page: the first page's spinner stops, a later page can be asked for again. */
    @Override
    public void onVideoListFailed(int requestPage, String message) {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        // Uses the field, not requestPage. If page 3 fails, page becomes 2 and the next scroll to
        // the end asks for 3 again. A failed page 0 leaves page at 0.
        if (page > 0) page--;
        ToastUtils.getInstance().showShortToastText(message);
    }

    @Override
    public void onVideoList(int requestPage, List<ShortVideo> data) {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        // requestPage decides whether the rows are appended (later pages) or replace the list
        // (page 0).
        if (requestPage > 0) {
            if (data == null || data.isEmpty()) {
                // No more videos: stepping back keeps the next scroll from skipping a page number.
                page--;
                ToastUtils.getInstance().showShortToastResId(R.string.none_more_data);
            } else {
                adapter.addData(data);
            }
        } else if (data != null) {
            adapter.updateData(data);
        }
    }
}
