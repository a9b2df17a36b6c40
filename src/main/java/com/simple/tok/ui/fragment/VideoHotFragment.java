/*
 * Shows hot videos in a two-column staggered grid with pull-to-refresh, plus a floating button
 * that opens the recorder. Tapping an item opens the player. Each request sends both last_update
 * and page. updateTopicList replaces the list on page 0 and appends otherwise, and onLoadMore
 * takes the next lastUpdate from the last loaded item. When the player returns, its list and page
 * replace the local ones, so a later load more continues from where the player stopped.
 */
package com.simple.tok.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.domain.TopicDetailsList;
import com.simple.tok.domain.VideoHotList;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.request.topic.HotVideoListRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.activity.RecordActivity;
import com.simple.tok.ui.activity.VideoPlayActivity;
import com.simple.tok.ui.adapter.VideoHotAdapter;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import e.g.a.y.c_2;

import java.util.HashMap;
import java.util.Map;

/**
 * 热门视频
 */
public class VideoHotFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {

    private static final int REQUEST_CODE_CAMERA = 200;

    private static final int REQUEST_CODE_PLAY = 17;
    private Context context;


    /**
     * At 0 the next reply replaces the list, and above 0 it is appended. It is decremented when a
     * load more fails.
     */
    private int page;
    /**
     * Starts at the field default 0 and is reset to 0 on refresh, while the followed feed uses the
     * current time.
     */
    private long lastUpdate;


    private VideoHotList hotList;
    private TopicDetailsList topicList;
    private VideoHotAdapter adapter;


    @BindView(R.id.swipe_target)
    PullableRecyclerView video_record_recy;
    @BindView(R.id.Bga_Refresh)
    PullToRefreshLayout mRefreshLayout;
    @BindView(R.id.fab_record_video)
    FloatingActionButton record_video;

    private static final String TAG = "VideoHotFragment";

    @Override
    protected void initVariables() {
        // The host activity serves as the context for the intents and the adapter.
        context = getActivity();
        page = 0;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_hot;
    }

    @Override
    protected void initViews(View view) {
        // First load with page 0 and lastUpdate 0.
        requestHotVideoList();
        setRefreshListener();
    }

    @Override
    protected void initData() {
        // The recorder is started directly from this click, with no permission request on this
        // path.
        record_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                Intent intent = new Intent(context, RecordActivity.class);
                ContextCompat.startActivity(context, intent, null);
            }
        });
    }

    @Override
    protected void onRefresh3() {

    }


    @Override
    public void onMessage(Message msg) {

    }

    private void requestHotVideoList() {
        Map<String, String> map = new HashMap<>();
        map.put("last_update", "" + lastUpdate);
        // Both values go to the server. For example, after two pull ups page is "2" and
        // last_update is the last item's create time.
        map.put("page", "" + page);
        new HotVideoListRequest(map, new ResponseCallback() {

            @Override
            public void onSuccess(String code, String result) {
                LogUtils.log("tag", "热门视频列表--》" + result);

                hotList = GsonUtils.fromJson(result, VideoHotList.class);
                updateTopicList();//热门视频列表
            }

            @Override
            public void onError(String code, String errorMsg, String result) {
                // No toast is shown here. A failed load more steps page back, so the same page is
                // requested next time.
                if (page == 0) {
                    mRefreshLayout.finishRefresh(1);
                } else {
                    mRefreshLayout.finishLoadMore(1);
                    page--;
                }
            }
        });
    }


    /**
     * 更新 话题
     */
    private void updateTopicList() {
        if (page == 0) {
            mRefreshLayout.finishRefresh(0);
            topicList = new TopicDetailsList();
            // The reply's own list becomes the backing list, and setupRecycler builds a new
            // adapter over it.
            topicList.getTopicDetails = hotList.getData().getList();
            setupRecycler();

        } else {
            mRefreshLayout.finishLoadMore(0);
            // An empty page leaves page incremented, so the next pull up asks for the following
            // number.
            if (hotList.getData().getList().size() == 0) {
                ToastUtils.getInstance().showShortToastResId(R.string.none_more_data);
            } else {
                topicList.getTopicDetails.addAll(hotList.getData().getList());
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void setupRecycler() {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        video_record_recy.setLayoutManager(manager);
        // Tells the RecyclerView that item changes do not change its own size.
        video_record_recy.setHasFixedSize(true);
        if (topicList != null && topicList.getTopicDetails != null) {
            adapter = new VideoHotAdapter(context, topicList, page);
            video_record_recy.setAdapter(adapter);
            adapter.setPlayListener(new VideoHotAdapter.HotVideoPlayListener() {
                @Override
                public void onVideoPlay(int position) {
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("topicList", topicList);
                    bundle.putString("position", "" + position);
                    bundle.putString("page", "" + page);
                    bundle.putString("topic_id", topicList.getTopicDetails.get(position).getTopic_id());
                    // "1" marks the hot feed to the player, where the followed feed sends "0".
                    bundle.putString("type", "1");
                    bundle.putBoolean("is_anchor",topicList.getTopicDetails.get(position).is_anchor());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE_PLAY);
                }
            });
        }
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PLAY) {
            if (resultCode == 1003) {
                TopicDetailsList returnedTopicList = (TopicDetailsList) data.getSerializableExtra("topicList");
                // The player returns its page as a string, and parseInt throws if the value is
                // absent or not numeric. Adopting it makes the next load more follow the last page
                // the player fetched.
                page = Integer.parseInt(data.getStringExtra("page"));
                // Refilled in place so the adapter, which holds this same object, shows the
                // returned items.
                topicList.getTopicDetails.clear();
                topicList.getTopicDetails.addAll(returnedTopicList.getTopicDetails);
                adapter.notifyDataSetChanged();
            }
        }
    }


    private void setRefreshListener() {
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Refresh sends last_update 0 and page 0, then rebuilds the list from the reply.
        lastUpdate = 0;
        page = 0;
        requestHotVideoList();
    }


    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Before the first reply there is no list or adapter to append to, so the spinner is ended
        // without a request.
        if (topicList == null || adapter == null) {
            mRefreshLayout.finishLoadMore(0);
            return;
        }
        page++;
        if (topicList != null) {
            if (topicList.getTopicDetails.size() > 0) {
                // For example, with 20 items loaded lastUpdate becomes the create time of item 19.
                // An empty list keeps the old value.
                lastUpdate = topicList.getTopicDetails.get(topicList.getTopicDetails.size() - 1).getCreate_time();
                LogUtils.log("tag", "videoHot--->"+lastUpdate);
            }
        }
        requestHotVideoList();
    }
}
