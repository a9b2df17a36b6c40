/*
 * Shows the channels of one FM category in a pull-to-refresh list and opens the player for a
 * tapped channel. The category id and title arrive as intent extras. initData sets the title,
 * wires the list and requests page 0 through VideoController, passing this activity as the
 * callback. Pull-down resets the page field to 0 and pull-up raises it by one. The channel
 * callbacks read that same field to choose between replacing and appending rows and to pick which
 * gesture to finish.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.FMChannel;
import com.simple.tok.fm.FmChannelCallback;
import com.simple.tok.controller.VideoController;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.ui.adapter.FMChannelAdapter;

import java.util.ArrayList;
import java.util.List;

public class FMChannelActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener, FmChannelCallback, OnChildActionListener {

    @BindView(R.id.title_bar_text)
    AppCompatTextView title;
    @BindView(R.id.iv_left_img)
    AppCompatImageView ivBack;
    @BindView(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    PullableRecyclerView recyclerView;

    private String categoryId;
    private String categoryTitle;

    /**
     * Zero-based index of the page last requested: 0 means the response replaces the list,
     * anything higher means it is appended.
     */
    private int page = 0;

    private FMChannelAdapter adapter;

    private VideoController presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fm_channle;
    }


    @Override
    public void onChannelList(List<FMChannel> channels) {
        // finish state: 0 = succeeded, 1 = failed
        if (page > 0) {
            // A page above 0 means this response answers a pull-up, so the load-more gesture is
            // the one to finish and the rows are appended.
            refreshLayout.finishLoadMore(0);
            adapter.addChannels(channels);
        } else {
            refreshLayout.finishRefresh(0);
            adapter.setChannels(channels);
        }
    }

    @Override
    public void onChannelEmpty() {
        // An empty result ends whichever gesture started the request with the failed state, and
        // the list keeps its rows.
        if (page > 0) {
            refreshLayout.finishLoadMore(1);
            // Rolls the page back so the next pull-up asks for the same page again. For example,
            // an empty page 3 leaves page at 2, and the next load-more requests 3 again.
            page--;
        } else {
            refreshLayout.finishRefresh(1);
        }
    }


    @Override
    protected void init() {
        // Both extras are read once here; categoryId feeds every load request and the title lookup
        // below.
        categoryTitle = getIntent().getStringExtra("categoryTitle");
        categoryId = getIntent().getStringExtra("categoryId");
        // init has to run before initData, which attaches this adapter and calls the presenter.
        adapter = new FMChannelAdapter(FMChannelActivity.this, new ArrayList<>(), this);
        presenter = new VideoController();
    }

    @Override
    protected void initData() {
        try {
            // Builds a resource name from the id, so id "5" looks up the string "fm_5".
            // getIdentifier returns 0 when no such string exists, setText(0) then throws
            // Resources.NotFoundException, and the catch falls back to the title from the intent.
            int resId = getResources().getIdentifier("fm_" + categoryId, "string", getPackageName());
            title.setText(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            title.setText(categoryTitle);
        }
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.ic_gray_return);
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The page number is sent as text, so the first request asks for "0".
        presenter.loadCategoryVideos(categoryId, page + "", this);
    }

    @Override
    protected void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                supportFinishAfterTransition();
            }
        });
    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Reset before the request so that onChannelList replaces the rows instead of appending to
        // them.
        page = 0;
        presenter.loadCategoryVideos(categoryId, page + "", this);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        page++;
        presenter.loadCategoryVideos(categoryId, page + "", this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's current rows. The player gets only the channel id,
        // with isPlayFavorite false.
        FMChannel channel = adapter.getChannel(position);
        Intent intent = new Intent(this, FMActivity.class);
        intent.putExtra("channelId", channel.getChannelId());
        intent.putExtra("isPlayFavorite", false);
        startActivity(intent);
    }

    @Override
    public void onChildLongClick(View view, int position) {

    }

    @Override
    public void onMessage(Message msg) {

    }
}
