/*
 * Shows a paged feed of Dynamic items in a pull-to-refresh list and lets the user comment on items
 * or publish new ones. Refresh and load-more gestures call DynamicController.loadDynamicList with
 * a page number and this fragment as callback. onDynamicList or onDynamicListFailed then finishes
 * the matching gesture and replaces or appends the adapter's data. The first page is requested
 * only once the fragment is both visible and initialised, and only once.
 */
package com.simple.tok.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.Dynamic;
import com.simple.tok.dynamic.DynamicListCallback;
import com.simple.tok.chat.DebouncedClickListener;
import com.simple.tok.controller.DynamicController;
import com.simple.tok.listener.ItemSelectListener;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.PublishDynamicsActivity;
import com.simple.tok.ui.adapter.RvDynamicsAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DynamicPlazaFragment extends BaseFragment
        implements PullToRefreshLayout.OnRefreshListener, ItemSelectListener, DynamicListCallback {
    public static final String TAG = "DynamicPlazaFragment";
    /**
     * Matched in onActivityResult; an OK result from the publish screen scrolls to the top and
     * refreshes.
     */
    public final int PUBLISH_REQUEST_CODE = 717;
    @BindView(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;


    @BindView(R.id.dynamics_recy)
    PullableRecyclerView dynamicsRecy;
    @BindView(R.id.publish_dynamic_btn)
    FloatingActionButton publishDynamicBtn;
    /**
     * Last page requested, with 0 as the first page. Load-more increments it before asking, and a
     * failure rolls it back so the next load-more retries that page.
     */
    private int page = 0;
    private RvDynamicsAdapter adapter;
    private MainActivity mainActivity;
    /**
     * Adapter index of the item being commented on, or -1 for none; set by onItemClick and cleared
     * by sendComment.
     */
    private int position = -1;
    private DynamicController presenter;
    /**
     * These three flags gate the first load: page 0 is requested when the fragment is visible,
     * initVariables has run and no earlier request was made.
     */
    private boolean visible = false;
    private boolean attached = false;
    private boolean requested = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamics;
    }

    @Override
    public void onDynamicList(int pageN, List<Dynamic> dynamicList) {
        // Page 0 comes from a refresh or the first load and replaces the list; higher pages come
        // from load-more and are appended. Success passes 0 to the finish call, failure passes 1.
        if (pageN > 0) {
            refreshLayout.finishLoadMore(0);
            adapter.addDynamics(dynamicList);
        } else {
            refreshLayout.finishRefresh(0);
            adapter.setDynamics(dynamicList);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        page = 0;
        presenter.loadDynamicList(page, this);
    }

    @Override
    public void onDynamicListFailed(int pageN) {
        if (pageN > 0) {
            // Rolls back only if no newer page was asked for meanwhile; with page already at 3, a
            // late failure for page 2 leaves it at 3.
            if (pageN == page) {
                page = pageN - 1;
            }
            refreshLayout.finishLoadMore(1);
        } else {
            refreshLayout.finishRefresh(1);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        ++page;
        presenter.loadDynamicList(page, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == PUBLISH_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            dynamicsRecy.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Relies on position having been set by a prior onItemClick.
     */
    public void sendComment(String comment) {
        Dynamic dynamic = adapter.getDynamic(position);
        adapter.submitComment(dynamic.getDynamicID(), comment, position);
        position = -1;
    }

    @Override
    public void onItemClick(View view, int pos) {
        mainActivity.showInputBar();
        position = pos;
        if (mainActivity != null) {
            dynamicsRecy.scrollToPosition(pos);
            // Waits 500 ms so both screen positions are measured after the input bar has been
            // shown.
            mainActivity.inputEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Scroll so the clicked item ends just above the input box
                    int rvHeight = view.getHeight();
                    int[] rvPosition = new int[2];
                    view.getLocationOnScreen(rvPosition);
                    int[] editPosition = new int[2];
                    mainActivity.inputEditText.getLocationOnScreen(editPosition);
                    // y is how far the item's bottom lies below the input box's top. An item at
                    // screen y 400 with height 300 and the box at 600 gives 300 - 200 = 100,
                    // moving the item's bottom from 700 up to 600.
                    int y = rvHeight - (editPosition[1] - rvPosition[1]);
                    dynamicsRecy.scrollBy(0, y);
                }
            }, 500);
        } else {
            dynamicsRecy.scrollToPosition(pos);

        }
    }

    @Override
    public void onPause() {
        if (mainActivity != null) {
            mainActivity.hideInput();
        }
        super.onPause();
    }

    @Override
    protected void initVariables() {
        mainActivity = (MainActivity) getActivity();
        presenter = new DynamicController();
        attached = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.visible = isVisibleToUser;
        // Both this method and initViews make this check, because either visibility or setup can
        // be the last condition met.
        if (visible && attached && !requested) {
            requested = true;
            presenter.loadDynamicList(0, this);
        } else {
            // Any other call, including becoming hidden, closes the input bar.
            if (mainActivity != null)
                mainActivity.hideInput();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initViews(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        adapter = new RvDynamicsAdapter(getContext(), new ArrayList<>(), presenter, this);
        dynamicsRecy.setAdapter(adapter);
        dynamicsRecy.setLayoutManager(layoutManager);
        if (visible && attached && !requested) {
            requested = true;
            presenter.loadDynamicList(0, this);
        }
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(this);
        dynamicsRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Records an analytics event each time the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    MobclickAgent.onEvent(getContext(), "dynamiclistUpglide");
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        publishDynamicBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                MobclickAgent.onEvent(getContext(), "clickPublish");
                Intent it = new Intent(getContext(), PublishDynamicsActivity.class);
                startActivityForResult(it, PUBLISH_REQUEST_CODE);
            }
        });
        dynamicsRecy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the list closes the input bar; returning false still lets the list
                // handle the touch and scroll.
                mainActivity.hideInput();
                return false;
            }
        });
    }

    @Override
    public void onTabSelected(int index) {

    }

    @Override
    public void onPageSelected(int index) {

    }

    @Override
    protected void onRefresh3() {

    }


}
