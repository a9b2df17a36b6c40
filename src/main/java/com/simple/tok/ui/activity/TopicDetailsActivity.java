/*
 * Loads a topic's videos page by page into a two-column grid and hands the loaded list to the
 * player. init reads the topic id and its text from the intent. initData builds the grid and
 * requests page 0. Pull-to-refresh and load-more change the shared page counter before calling
 * loadVideos again. Each reply either replaces or extends the videos list, which both the adapter
 * and playVideo read, and the header is added on the first reply that carries a topic author.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.domain.TopicDetailsList;
import com.simple.tok.domain.VideoDetailsList;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.request.topic.TopicVideoListRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.adapter.TopicVideoAdapter;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The videos posted under one topic, under a header with the topic and its author. A tile opens
 * the player on that video with the whole loaded list.
 */
public class TopicDetailsActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    /** The player's list type for topic videos. */
    private static final String TYPE_TOPIC = "2";

    private String topicId;
    private String content;
    /**
     * Zero-based page of the last request. Load-more raises it before sending, and a failed or
     * empty page lowers it back.
     */
    private int page = 0;
    /**
     * Every video loaded so far across pages, in server order; playVideo indexes into this list.
     */
    private final List<TopicDetailsList.ListBean> videos = new ArrayList<>();
    private TopicVideoAdapter adapter;
    private PullToRefreshLayout refreshLayout;
    private PullableRecyclerView recyclerView;
    /** The header is added once the topic's author is known, as binding it reads the author. */
    private boolean headerShown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_details;
    }

    @Override
    protected void init() {
        topicId = getIntent().getStringExtra("topic_id");
        content = getIntent().getStringExtra("content");
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        ImageView back = findViewById(R.id.iv_back_title_bar);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> supportFinishAfterTransition());
        TextView title = findViewById(R.id.tv_title_bar);
        title.setText(content);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.topic_video_recy);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // The header row spans both columns.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Before the header exists every position, including 0, is a normal one-column
                // tile.
                return headerShown && position == 0 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        adapter = new TopicVideoAdapter(this, new ArrayList<>());
        adapter.setGoPlayVideoListener(this::playVideo);
        recyclerView.setAdapter(adapter);
        loadVideos();
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(this);
    }

    private void loadVideos() {
        Map<String, String> params = new HashMap<>();
        params.put("topic_id", topicId);
        params.put("page", String.valueOf(page));
        new TopicVideoListRequest(params, new ResponseCallback() {
            @Override
            public void onSuccess(String code, String result) {
                // A reply that doesn't parse, or that lacks data or a list, counts as an empty
                // page rather than as a failure.
                VideoDetailsList details = GsonUtils.fromJson(result, VideoDetailsList.class);
                List<TopicDetailsList.ListBean> list = details == null || details.getData() == null || details.getData().getList() == null
                        ? new ArrayList<>() : details.getData().getList();
                // For a later page an empty result rolls the counter back, so the next load-more
                // asks for the same page again: if page 2 comes back empty, page returns to 1 and
                // the next pull sends page 2 once more.
                if (page > 0) {
                    refreshLayout.loadMoreFinish(0);
                    if (list.isEmpty()) {
                        page--;
                        ToastUtils.getInstance().showShortToastResId(R.string.none_more_data);
                    }
                } else {
                    // A first page replaces everything loaded before, which is how a
                    // pull-to-refresh drops stale videos.
                    refreshLayout.refreshFinish(0);
                    videos.clear();
                }
                videos.addAll(list);
                if (details != null && details.getData() != null && details.getData().getTopic_user() != null) {
                    // The count passed is the number of videos loaded so far, not a total reported
                    // by the server.
                    adapter.setTopicDetails(details, content, String.valueOf(videos.size()));
                    if (!headerShown) {
                        headerShown = true;
                        adapter.setHeaderView(LayoutInflater.from(TopicDetailsActivity.this).inflate(R.layout.item_topic_header, recyclerView, false));
                    }
                }
                // The adapter gets a copy, so later changes to videos don't reach it until the
                // next replaceAll.
                adapter.replaceAll(new ArrayList<>(videos));
            }

            @Override
            public void onError(String code, String msg, String response) {
                // A failed load-more undoes its page increment so the same page is retried. The
                // finish calls take 0 on success and 1 on error.
                if (page > 0) {
                    page--;
                    refreshLayout.loadMoreFinish(1);
                } else {
                    refreshLayout.refreshFinish(1);
                }
                ToastUtils.getInstance().showShortToastText(msg);
            }
        });
    }

    /**
     * The adapter reports the tile's position less one for the header, so without a header the
     * index is one further.
     */
    private void playVideo(int tile) {
        // With the header, tile 3 plays videos[3]; without it, tile 3 plays videos[4].
        int position = headerShown ? tile : tile + 1;
        TopicDetailsList topicList = new TopicDetailsList();
        topicList.getTopicDetails = new ArrayList<>(videos);
        Intent intent = new Intent(this, VideoPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("topicList", topicList);
        bundle.putString("position", String.valueOf(position));
        // The page number lets the player go on loading this topic from where the grid stopped.
        bundle.putString("page", String.valueOf(page));
        bundle.putString("topic_id", topicId);
        bundle.putString("topic", content);
        bundle.putString("type", TYPE_TOPIC);
        bundle.putBoolean("is_anchor", videos.get(position).is_anchor());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        page = 0;
        loadVideos();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        page++;
        loadVideos();
    }
}
