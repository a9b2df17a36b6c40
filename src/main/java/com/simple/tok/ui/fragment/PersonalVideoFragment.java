/*
 * Shows one user's videos in a two-column grid and pages through them from the server.
 * initVariables takes the user from the hosting activity and sets the cursor to the current time
 * with page 0. setUserDetail starts the first load, and its result builds the adapter. Scrolling
 * to the last item while idle advances page, moves the cursor to the last item's create time and
 * loads again, appending the results. Tapping a video opens the player with the whole list, and a
 * list the player returns replaces the shown one in place.
 */
package com.simple.tok.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.domain.MyTopicVideoList;
import com.simple.tok.domain.TopicDetailsList;
import com.simple.tok.request.user.UserTopicVideoListRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.activity.VideoPlayActivity;
import com.simple.tok.ui.adapter.DetailsVideoAdapter;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class PersonalVideoFragment extends BaseFragment {

    /**
     * Matches the player's result in onActivityResult.
     */
    private static final int VIDEO_REQUEST_CODE = 20;

    private Context context;
    private RecyclerView recyclerView;

    /**
     * Sent as last_update, so the server returns items relative to this time; it starts at now and
     * later becomes the create time of the last shown item.
     */
    private long lastUpdateTime;
    /**
     * Never sent to the server; it only decides whether a response replaces the list (0) or is
     * appended (above 0).
     */
    private int page;

    private MyTopicVideoList videoList;//视频内容

    private TopicDetailsList topicList;
    private DetailsVideoAdapter adapter;

    private GridLayoutManager layoutManager;
    /**
     * Written on every scroll event and read when scrolling stops, to tell whether the last item
     * is on screen.
     */
    private int lastVisiblePosition;
    /**
     * Set before each request and cleared in both callbacks, so the scroll listener does not start
     * a second load while one is running.
     */
    private boolean isLoading;

    private UserDetail userDetail;

    private NewPersonalDetailsActivity activity;

    private void loadVideoList() {
        //获取我的作品列表
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userDetail._id);
        map.put("last_update", lastUpdateTime + "");
        isLoading = true;
        new UserTopicVideoListRequest(map, new ResponseCallback() {
            @Override
            public void onError(String code, String message, String jsonObject) {
                isLoading = false;
                ToastUtils.getInstance().showShortToastText(message);
            }

            @Override
            public void onSuccess(String code, String jsonObject) {
                LogUtils.debug("tag","-----我获得的视频列表--->"+jsonObject);
                isLoading = false;
                // The parsed result is kept in a field that onVideoListLoaded reads.
                videoList = GsonUtils.fromJson(jsonObject, MyTopicVideoList.class);
                onVideoListLoaded();
            }
        });
    }

    private void onVideoListLoaded() {
        // On the first page a fresh TopicDetailsList wraps the data and the grid and adapter are
        // built; if parsing gave null, nothing is shown.
        if (page == 0) {//获取最新的作品列表
            if (videoList != null) {

                topicList = new TopicDetailsList();

                topicList.getTopicDetails = videoList.getData();
                setupRecyclerView();
            }
        } else {//获取加载更多的作品列表
            // 说明已经没有更多数据了
            if (videoList.getData().size() == 0) {
                ToastUtils.getInstance().showShortToastResId(R.string.none_more_data);
            } else {
                // The adapter holds this same list object, so appending and notifying shows both
                // pages without a new adapter.
                topicList.getTopicDetails.addAll(videoList.getData());
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void setupRecyclerView() {
        // 两列
        layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        if (topicList != null && topicList.getTopicDetails != null) {
            // The adapter receives the page value at construction, which is 0 on this path.
            adapter = new DetailsVideoAdapter(context, topicList, page);
            recyclerView.setAdapter(adapter);
            // The position indexes topicList.getTopicDetails, so the user id passed on belongs to
            // the tapped item; position and page travel as strings.
            adapter.setVideoPlayListener((position) -> {
                final Intent intent = new Intent(context, VideoPlayActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putSerializable("topicList", topicList);
                bundle.putString("position", position + "");
                bundle.putString("page", page + "");
                bundle.putString("type", "3");
                bundle.putBoolean("is_favorite", userDetail.is_favorite);
                bundle.putString("userId", topicList.getTopicDetails.get(position).getUser_id());
                bundle.putBoolean("is_anchor", userDetail.is_anchor);
                intent.putExtras(bundle);
                startActivityForResult(intent, VIDEO_REQUEST_CODE);
            });
        }
    }

    /**
     * A null user or an empty id is ignored; every valid call starts a request with the current
     * cursor.
     */
    public void setUserDetail(UserDetail user) {
        if (user != null && !TextUtils.isEmpty(user._id)) {
            this.userDetail = user;
            loadVideoList();
        }
    }

    @Override
    protected void initVariables() {
        // The cast requires the fragment to be hosted by NewPersonalDetailsActivity, otherwise a
        // ClassCastException is thrown.
        activity = (NewPersonalDetailsActivity) getActivity();
        lastUpdateTime = System.currentTimeMillis();
        page = 0;
        userDetail = activity.getUserDetail();
    }

    @Override
    protected void initViews(View view) {
        context = view.getContext();
        recyclerView = view.findViewById(R.id.details_video_recy);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_details_video;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1003 is handled. The returned list is copied into the existing one so
        // the adapter keeps its reference, and the user's favorite flag is taken from the first
        // returned item.
        if (requestCode == VIDEO_REQUEST_CODE && requestCode == VIDEO_REQUEST_CODE && resultCode == 1003) {
            TopicDetailsList mTopicList = (TopicDetailsList) data.getSerializableExtra("topicList");
            topicList.getTopicDetails.clear();
            topicList.getTopicDetails.addAll(mTopicList.getTopicDetails);
            adapter.notifyDataSetChanged();
            userDetail.is_favorite = topicList.getTopicDetails.get(0).is_favorite();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMessage(Message message) {

    }

    @Override
    protected void onRefresh3() {

    }

    @Override
    protected void initData() {
        // Loads the next page once the grid settles on its last item.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滚动到底部可以进行加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // Loading more needs no request in flight, a user id and at least one shown
                    // item, since the cursor is read from the last item.
                    if (!isLoading && !TextUtils.isEmpty(userDetail._id) && topicList != null && !topicList.getTopicDetails.isEmpty()) {
                        page++;
                        // For example, if the last shown item has create time 1500, the next
                        // request sends last_update 1500 and page goes from 0 to 1.
                        lastUpdateTime = topicList.getTopicDetails.get(topicList.getTopicDetails.size() - 1).getCreate_time();
                        loadVideoList();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept for the idle check in onScrollStateChanged.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }
}
