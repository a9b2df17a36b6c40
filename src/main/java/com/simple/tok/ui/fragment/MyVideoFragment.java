/*
 * Shows the current user's videos (user id taken from InfoDetail._id) in a two-column grid, loaded
 * page by page and opened in VideoPlayActivity on tap. initViews starts the first request; its
 * callback goes to onVideosLoaded, which builds the list and adapter when page is 0 and appends to
 * the same list on later pages. page and lastUpdate are shared between the request and its
 * callbacks: pull-to-refresh resets them to 0 and now, and load-more increments page and moves
 * lastUpdate to the create_time of the last item shown.
 */
package com.simple.tok.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.domain.MyTopicVideoList;
import com.simple.tok.domain.TopicDetailsList;
import com.simple.tok.request.user.UserTopicVideoListRequest;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.activity.VideoPlayActivity;
import com.simple.tok.ui.adapter.DetailsVideoAdapter;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的视频列表
 */

public class MyVideoFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_target)
    PullableRecyclerView video_record_recy;
    @BindView(R.id.Bga_Refresh)
    PullToRefreshLayout mRefreshLayout;

    private int visibleIndex;
    private GridLayoutManager layoutManager;

    private DetailsVideoAdapter adapter;
    private Context context;
    /**
     * 0 means first page: callbacks then rebuild the list and finish the refresh gesture instead
     * of the load-more gesture.
     */
    private int page;
    /**
     * Paging cursor sent as last_update; set to now on refresh and to the last item's create_time
     * on load-more.
     */
    private long lastUpdate;

    private MyTopicVideoList myTopicVideoList;
    private TopicDetailsList topicDetails;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myvideo;
    }

    @Override
    protected void initViews(View rootView) {
        context = rootView.getContext();
        loadVideos();
        initRefresh();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initVariables() {
        lastUpdate = System.currentTimeMillis();
    }

    /**
     * 加载视频列表
     */
    private void loadVideos() {
        // All parameters go as strings, so page 2 is sent as "2" and lastUpdate as its decimal
        // millisecond value.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", InfoDetail._id);
        map.put("last_update", lastUpdate + "");
        map.put("page", page + "");

        new UserTopicVideoListRequest(map, new ResponseCallback() {
            @Override
            public void onError(String code, String message, String data) {
                ToastUtils.getInstance().showShortToastText(message);
                // The error branch reports state 1 to whichever gesture started the request; on a
                // later page it also undoes the page++ from onLoadMore so a retry asks for the
                // same page number.
                if (page == 0) {
                    mRefreshLayout.refreshFinish(1);
                } else {
                    mRefreshLayout.loadMoreFinish(1);
                    page--;
                }
            }

            @Override
            public void onSuccess(String code, String data) {
                LogUtils.log("tag","-----我获得的视频列表--->" + data);
                myTopicVideoList = GsonUtils.fromJson(data, MyTopicVideoList.class);
                onVideosLoaded();
            }
        });
    }

    private void onVideosLoaded() {
        // The first page replaces topicDetails with a new list wrapping the response data and
        // creates a new adapter, so stale items from before a refresh are dropped.
        if (page == 0) {
            mRefreshLayout.refreshFinish(0);
            if (myTopicVideoList != null) {
                topicDetails = new TopicDetailsList();
                topicDetails.getTopicDetails = myTopicVideoList.getData();
                initRecyclerView();
            }
        } else {
            mRefreshLayout.loadMoreFinish(0);
            // Later pages depend on topicDetails and adapter built by the first page; an empty
            // result only shows the no-more-data toast and leaves the list unchanged.
            if (myTopicVideoList.getData().size() == 0) {
                ToastUtils.getInstance().showShortToastResId(R.string.none_more_data);
            }else {
                topicDetails.getTopicDetails.addAll(myTopicVideoList.getData());
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initRecyclerView() {
        // Two columns per row.
        layoutManager = new GridLayoutManager(context, 2);
        video_record_recy.setLayoutManager(layoutManager);
        if (topicDetails != null && topicDetails.getTopicDetails != null) {
            // The adapter receives the current page value when it is created, which is always 0
            // here because this runs only for the first page.
            adapter = new DetailsVideoAdapter(context, topicDetails, page);
            video_record_recy.setAdapter(adapter);

            adapter.setVideoPlayListener(new DetailsVideoAdapter.VideoPlayListener() {
                @Override
                public void play(int position) {
                    Intent intent = new Intent(context, VideoPlayActivity.class);

                    Bundle bundle = new Bundle();
                    // The whole list goes to the player as a Serializable together with the tapped
                    // position, the page and type "3", all as strings.
                    bundle.putSerializable("topicList", topicDetails);
                    bundle.putString("position", position + "");
                    bundle.putString("page", page + "");
                    bundle.putString("type", "3");
                    // The user id comes from the tapped item, not from InfoDetail._id.
                    bundle.putString("userId", topicDetails.getTopicDetails.get(position).getUser_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onMessage(Message message) {

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh restarts from now at page 0, so onVideosLoaded takes the rebuild branch.
        lastUpdate = System.currentTimeMillis();
        page = 0;
        loadVideos();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // With no loaded items there is no create_time to page from, so the load-more gesture is
        // ended at once with state 0 and no request is sent.
        if (topicDetails == null || topicDetails.getTopicDetails == null
                || topicDetails.getTopicDetails.isEmpty()) {
            mRefreshLayout.loadMoreFinish(0);
            return;
        }
        page++;
        // The next cursor is the create_time of the last loaded item; with 20 items that is the
        // item at index 19.
        lastUpdate = topicDetails.getTopicDetails.get(topicDetails.getTopicDetails.size() - 1).getCreate_time();
        loadVideos();
    }

    @Override
    protected void onRefresh3() {

    }
}
