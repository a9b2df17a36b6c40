/*
 * Lists video topics with pull-to-refresh, pull-up paging and a button that opens the publish
 * screen. initViews sends the first request and registers this fragment as the refresh listener.
 * Each reply is parsed into videoTopList, and handleTopicList rebuilds the list on page 0 or
 * appends to it on later pages. The paging query uses three values: page, the lastUpdate cursor
 * and the topOnly flag sent as bTop. A refresh resets them to 0, 0 and true, while loading more
 * takes the cursor and flag from the last loaded topic. Tapping a topic opens TopicDetailsActivity
 * with that topic's content and id.
 */
package com.simple.tok.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.Banner;
import com.simple.tok.domain.TopicList;
import com.simple.tok.domain.VideoTopList;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.request.topic.TopicListRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.activity.PublishTopicActivity;
import com.simple.tok.ui.activity.TopicDetailsActivity;
import com.simple.tok.ui.adapter.VideoTopicListAdapter;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频话题的标签下 详情页面
 */
public class VideoTopicFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {
  private Banner banner;
  private VideoTopList videoTopList;
  private TopicList topicList;
  private Context context;
  private static String TAG = "VideoTopicFragment";
  private VideoTopicListAdapter topicAdapter;

  //上拉与下拉刷新所用
  private long lastUpdate;
  /**
   * Sent as bTop: true at the start and on refresh, then copied from the last loaded topic's
   * isbTop when loading more.
   */
  private boolean topOnly;
  private int page;

  @BindView(R.id.swipe_target)
  PullableRecyclerView video_record_recy;
  @BindView(R.id.Bga_Refresh)
  PullToRefreshLayout mRefreshLayout;
  @BindView(R.id.fab_video_topic)
  FloatingActionButton video_topic;


  @Override
  protected int getLayoutId() {
    return R.layout.fragment_video_topic;
  }

  @Override
  protected void initVariables() {
    page = 0;
    topOnly = true;
  }

  @Override
  protected void onRefresh3() {

  }

  @Override
  protected void initViews(View v) {
    context = v.getContext();
    requestTopicList();
    setRefreshListener();
  }

  @Override
  protected void initData() {
    video_topic.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        e.g.a.y.c_2.n(v);
        // Opens PublishTopicActivity without waiting for a result.
        Intent intent = new Intent(context, PublishTopicActivity.class);
        startActivity(intent);
      }
    });
  }

  @Override
  public void onMessage(Message msg) {

  }


  /**
   * 从服务器获取视频话题列表
   */
  private void requestTopicList() {
    Map<String, String> map = new HashMap<>();
    map.put("page", page + "");
    map.put("last_update", lastUpdate + "");
    // The boolean becomes the text true or false.
    map.put("bTop", topOnly + "");
    // A failed request leaves the list as it is and ends the refresh or load-more as failed.
    new TopicListRequest(map, new ResponseCallback() {
      @Override
      public void onError(String call, String error, String msg) {
        if (page == 0) {
          mRefreshLayout.refreshFinish(1);
        } else {
          mRefreshLayout.loadMoreFinish(1);
        }
      }

      @Override
      public void onSuccess(String call, String response) {
        // Stored in a field because handleTopicList reads it from there.
        videoTopList = GsonUtils.fromJson(response, VideoTopList.class);
        handleTopicList();
      }
    });
  }

  /**
   * 处理服务器请求的数据
   */
  private void handleTopicList() {
    if (page == 0) {
      mRefreshLayout.refreshFinish(0);
      topicList = new TopicList();
      // Topics are taken only when the reply has at least one, and initRecyclerView then builds
      // the adapter only if topicList.topic is set.
      if (videoTopList != null && videoTopList.getData().getTopics().size() > 0) {
        topicList.topic = videoTopList.getData().getTopics();
      }
      initRecyclerView();
    } else {
      mRefreshLayout.loadMoreFinish(0);
      // Later pages rely on page 0 having set up topicList and topicAdapter.
      if (videoTopList.getData().getTopics().size() == 0) {
        //数据都加载完
        ToastUtils.getInstance().showShortToastResId(R.string.none_more_data);
      } else {
        //数据加载未完毕
        topicList.topic.addAll(videoTopList.getData().getTopics());
        topicAdapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * 初始化RecyclerView
   */
  private void initRecyclerView() {
    video_record_recy.setLayoutManager(new LinearLayoutManager(context));
    if (topicList != null && topicList.topic != null) {

      topicAdapter = new VideoTopicListAdapter(context, topicList);

      topicAdapter.setOnTopicClickListener(new VideoTopicListAdapter.OnTopicClickListener() {
        @Override
        public void onTopicClick(int position) {
          Intent intent = new Intent(context, TopicDetailsActivity.class);
          // The click position is one ahead of the list index, so position 1 opens the first
          // topic; UserTopicsFragment uses the position directly.
          intent.putExtra("content", topicList.topic.get(position - 1).getContent());
          intent.putExtra("topic_id", topicList.topic.get(position - 1).get_id());
          context.startActivity(intent);
        }
      });

      video_record_recy.setAdapter(topicAdapter);
    }
  }

  private void setRefreshListener() {
    mRefreshLayout.setOnRefreshListener(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

  }

  @Override
  public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    // Refresh resets page, cursor and topOnly so the reply rebuilds the list as page 0.
    page = 0;
    lastUpdate = 0;
    topOnly = true;
    requestTopicList();
  }

  @Override
  public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    page++;
    // With 10 topics loaded, page becomes 1 and both the cursor and bTop come from the 10th topic;
    // on an empty list only page changes.
    if (topicList != null && topicList.topic != null && !topicList.topic.isEmpty()) {
      lastUpdate = topicList.topic.get(topicList.topic.size() - 1).getCreate_time();
      topOnly = topicList.topic.get(topicList.topic.size() - 1).isbTop();
    }
    requestTopicList();
  }

}
