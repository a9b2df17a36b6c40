/*
 * Shows a two-column grid of videos from the followed feed, fetched page by page inside a
 * pull-to-refresh layout. initViews sends the first request. A pull down resets page to 0 and
 * lastUpdate to now, and a pull up bumps page and takes lastUpdate from the last loaded item's
 * create time. Each reply goes through updateTopicList, which on page 0 replaces the list and
 * builds a new adapter, and otherwise appends. Tapping an item opens the player with the whole
 * list, and on return the list is refilled with the one the player hands back.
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
import com.simple.tok.domain.TopicDetailsList;
import com.simple.tok.domain.VideoAttentionList;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.request.batch.AttentionVideoListRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.activity.VideoPlayActivity;
import com.simple.tok.ui.adapter.VideoAttentionAdapter;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频 关注
 */
public class VideoAttentionFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {


    /**
     * Request code for the player launch; onActivityResult reads only results that carry it.
     */
    private static final int REQUEST_CODE_PLAY = 19;
    private Context context;

    /**
     * At 0 the next reply replaces the list, and above 0 it is appended. A failed load-more
     * request rolls it back by one.
     */
    private int page;
    /**
     * Timestamp sent as last_update: the current time on refresh, and the last item's create time
     * on load more.
     */
    private long lastUpdate;
    private VideoAttentionList attentionList;
    private VideoAttentionAdapter adapter;
    /**
     * List object shared with the adapter and handed to the player. It is mutated in place so the
     * adapter sees the changes. It stays null until the first page arrives.
     */
    private TopicDetailsList topicList;

    @BindView(R.id.swipe_target)
    PullableRecyclerView video_record_recy;
    @BindView(R.id.Bga_Refresh)
    PullToRefreshLayout mRefreshLayout;

    @Override
    protected void initVariables() {
        lastUpdate = System.currentTimeMillis();
        page = 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_attention;
    }

    @Override
    protected void initViews(View view) {
        context = view.getContext();

        // The first request runs with page 0 and the time set in initVariables, so its reply
        // builds the grid.
        requestAttentionList();

        setRefreshListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("test", "attentionFragment-->requestcode-->" + requestCode);
        if (requestCode == REQUEST_CODE_PLAY) {
            // Only result code 1003 is handled. The list is refilled in place rather than
            // replaced, so the adapter holding the same object stays valid. page is left as it
            // was.
            if (resultCode == 1003) {
                TopicDetailsList returnedTopicList = (TopicDetailsList) data.getSerializableExtra("topicList");
                topicList.getTopicDetails.clear();
                topicList.getTopicDetails.addAll(returnedTopicList.getTopicDetails);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRefresh3() {

    }

    @Override
    public void onMessage(Message msg) {

    }

    /**
     * 这里的 关注话题列表
     */
    private void requestAttentionList() {
        Map<String, String> map = new HashMap<>();
        // Only the timestamp goes to the server. The page number is kept locally to choose between
        // replacing and appending.
        map.put("last_update", "" + lastUpdate);
        new AttentionVideoListRequest(map, new ResponseCallback() {

            @Override
            public void onSuccess(String code, String result) {
                attentionList = GsonUtils.fromJson(result, VideoAttentionList.class);
                updateTopicList();
            }

            @Override
            public void onError(String code, String errorMsg, String result) {
                ToastUtils.getInstance().showShortToastText(errorMsg);
                // A failed refresh only ends the spinner with state 1. A failed load more also
                // undoes the page++ from onLoadMore, e.g. 2 goes back to 1, so the next pull asks
                // for the same page again.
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
     * 根据page 选择 刷新数据qc，还是加载更多
     */
    private void updateTopicList() {
        // page 0 (first load or refresh) builds a fresh list object and a new adapter over it.
        if (page == 0) {
            mRefreshLayout.finishRefresh(0);
            topicList = new TopicDetailsList();
            topicList.getTopicDetails = attentionList.getData().getList();
            setupRecycler();
        } else {
            mRefreshLayout.finishLoadMore(0);
            // An empty page only shows a toast. page stays incremented while lastUpdate is
            // unchanged, so the next pull up repeats the same timestamp.
            if (attentionList.getData().getList().size() == 0) {
                ToastUtils.getInstance().showShortToastResId(R.string.none_more_data);
            } else {
                topicList.getTopicDetails.addAll(attentionList.getData().getList());
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void setupRecycler() {
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        video_record_recy.setLayoutManager(manager);
        if (topicList != null && topicList.getTopicDetails != null) {
            // The adapter gets the page value of that moment, which is 0 because this path runs
            // only from the page-0 branch.
            adapter = new VideoAttentionAdapter(context, topicList, page);
            video_record_recy.setAdapter(adapter);
            adapter.setPlayListener(new VideoAttentionAdapter.AttentionVideoPlayListener() {
                @Override
                public void onVideoPlay(int position) {
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    Bundle bundle = new Bundle();
                    // The player receives the whole list plus the tapped index and page. type "0"
                    // tells it this is the followed feed, where the hot feed sends "1".
                    bundle.putSerializable("topicList", topicList);
                    bundle.putString("position", "" + position);
                    bundle.putString("page", "" + page);
                    bundle.putString("topic_id", topicList.getTopicDetails.get(position).getTopic_id());
                    bundle.putString("type", "0");
                    bundle.putBoolean("is_anchor", topicList.getTopicDetails.get(position).is_anchor());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE_PLAY);
                }
            });
        }
    }

    private void setRefreshListener() {
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Refresh asks from the current moment and replaces whatever was shown.
        lastUpdate = System.currentTimeMillis();
        page = 0;
        requestAttentionList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // page is bumped before the request so that updateTopicList takes the append branch. With
        // an empty list, lastUpdate stays as it was. Before a first page has loaded there is no list
        // to append to, so nothing is requested.
        if (topicList == null) {
            mRefreshLayout.finishLoadMore(0);
            return;
        }
        page++;
        if (topicList != null) {
            if(topicList.getTopicDetails.size() > 0){
                lastUpdate = topicList.getTopicDetails.get(topicList.getTopicDetails.size() - 1).getCreate_time();
                LogUtils.log("tag","查看下拉加载后  attention的lastupdate的--》"+lastUpdate);
            }
        }
        requestAttentionList();
    }


}
