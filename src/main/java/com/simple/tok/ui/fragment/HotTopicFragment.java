/*
 * Shows a paginated list of hot topics with pull-to-refresh and load-more, plus a button that
 * opens the topic publishing screen. requestTopics sends the page number, a last_update cursor and
 * a bTop flag, then parses the reply into videoTopList and hands it to handleTopicResult. Page 0
 * replaces the list and builds a new adapter; later pages append to the same list the adapter
 * already holds. onLoadMore takes the cursor from the last loaded topic, and onRefresh resets to
 * page 0. Tapping a topic opens its details with the topic's content and id.
 */
package com.simple.tok.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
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
import com.simple.tok.request.topic.HotTopicListRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.activity.PublishTopicActivity;
import com.simple.tok.ui.activity.TopicDetailsActivity;
import com.simple.tok.ui.adapter.VideoTopicListAdapter;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import e.g.a.y.c_2;

import java.util.HashMap;
import java.util.Map;

public class HotTopicFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {
 private static String TAG = "VideoTopicFragment";
 private Context context;
 //热门话题列表
 @BindView(R.id.Bga_Refresh)
 PullToRefreshLayout mRefreshLayout;
 //话题列表
 @BindView(R.id.swipe_target)
 PullableRecyclerView video_record_recy;
 @BindView(R.id.fab_video_topic)
 FloatingActionButton video_topic;
 private TopicList topicList;
 private VideoTopicListAdapter topicAdapter;
 private int page;
 @BindView(R.id.error_back)
 RelativeLayout error_back;
 private long lastUpdate;
 private boolean onlyTop;
 private VideoTopList videoTopList;
 private Banner banner;


 /**
  * 请求热门话题列表
  */
 private void requestTopics() {
  //热门话题列表
  Map<String, String> map = new HashMap<>();
  // All three values go over as strings, for example page "1", last_update as a millisecond number
  // and bTop "true" or "false".
  map.put("page", "" + page);
  map.put("last_update", "" + lastUpdate);
  map.put("bTop", "" + onlyTop);
  LogUtils.log("hotListFragment", "热门话题列表上传的值--》" + page);
  new HotTopicListRequest(map, new ResponseCallback() {
   @Override
   public void onError(final String ecode, final String errorMsg, final String requestUrl) {
    // Both indicators are finished with code 1, because the failing request may have been a
    // refresh or a load-more.
    error_back.setVisibility(View.VISIBLE);
    mRefreshLayout.finishLoadMore(1);
    mRefreshLayout.finishRefresh(1);
   }

   @Override
   public void onSuccess(final String requestUrl, final String responseInfo) {
    LogUtils.log("tag","热门话题列表的数据---》"+responseInfo);
    if (videoTopList == null) {
     videoTopList = new VideoTopList();
    }
    // The parsed reply replaces whatever the previous request left in videoTopList.
    videoTopList = GsonUtils.fromJson(responseInfo, VideoTopList.class);
    handleTopicResult();
   }
  });
 }

 /**
  * 请求之后处理得到的热门话题
  */
 private void handleTopicResult() {
  // Page 0 builds a new list only when topics are non-empty, so an empty first page keeps the
  // earlier list and adapter on screen.
  if (page == 0) {
   mRefreshLayout.finishRefresh(0);
   mRefreshLayout.finishLoadMore(0);
   if (videoTopList != null && videoTopList.getData().getTopics() != null && videoTopList.getData().getTopics().size() != 0) {
    topicList = new TopicList();
    topicList.topic = videoTopList.getData().getTopics();
    setupAdapter();
   }
  } else {
   // For later pages an empty result only shows a toast; non-empty results are appended to
   // topicList.topic, which the adapter holds through topicList.
   mRefreshLayout.finishLoadMore(0);
   if (videoTopList.getData().getTopics().size() == 0) {
    ToastUtils.getInstance().showShortToastResId(R.string.none_more_data);
   } else {
    topicList.topic.addAll(videoTopList.getData().getTopics());
    topicAdapter.notifyDataSetChanged();
   }
  }
 }

 /**
  * 设置数据
  */
 private void setupAdapter() {
  //话题列表的适配器
  video_record_recy.setLayoutManager(new LinearLayoutManager(context));
  // The layout manager is already set at this point, so the recycler has one even when there is
  // nothing to show.
  if (topicList == null || topicList.topic == null) {
   return;
  }
  // A new adapter is created on each page-0 result, replacing the previous one.
  topicAdapter = new VideoTopicListAdapter(context, topicList);
  topicAdapter.setOnTopicClickListener(new VideoTopicListAdapter.OnTopicClickListener() {
   @Override
   public void onTopicClick(final int position) {
    Intent intent = new Intent(context, TopicDetailsActivity.class);
    // position indexes the same topicList the adapter was built from, so it stays valid after
    // later pages are appended.
    intent.putExtra("content", topicList.topic.get(position).getContent());
    intent.putExtra("topic_id", topicList.topic.get(position).get_id());
    ContextCompat.startActivity(context, intent, null);
   }
  });
  video_record_recy.setAdapter(topicAdapter);
 }

 /**
  * 设置刷新监听
  */
 private void setupRefresh() {
  mRefreshLayout.setOnRefreshListener(this);

 }

 @Override
 public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
  // topicList exists only after a non-empty first page, so the last element is always present
  // here; before that, load-more repeats the current request unchanged.
  if (topicList != null) {
   page++;
   // Example: if the last topic has create_time T and bTop true, the next request sends page 1,
   // last_update T and bTop true.
   lastUpdate = topicList.topic.get(topicList.topic.size() - 1).getCreate_time();
   onlyTop = topicList.topic.get(topicList.topic.size() - 1).isbTop();
  }
  requestTopics();
 }

 @Override
 public void onMessage(Message msg) {

 }

 @Override
 protected int getLayoutId() {
  return R.layout.fragment_video_topic;
 }

 @Override
 protected void onRefresh3() {

 }

 @Override
 protected void initVariables() {
  // lastUpdate is left at its default of 0 for the first request.
  page = 0;
  onlyTop = true;
 }
  @Override
  public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
  // Refresh restarts at page 0 with no cursor and onlyTop true.
  page = 0;
  lastUpdate = 0;
  onlyTop = true;
  requestTopics();
 }

 @Override
 protected void initViews(View view) {
  // The view's context is kept for the layout manager, the adapter and the activity launches.
  context = view.getContext();
  // The first page is requested before the refresh listener is attached.
  requestTopics();
  setupRefresh();
 }

 @Override
 public void onDestroyView() {
  super.onDestroyView();

 }

 @Override
 protected void initData() {
  video_topic.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    c_2.n(v);
    //话题发布
    Intent intent = new Intent(context, PublishTopicActivity.class);
    ContextCompat.startActivity(context, intent, null);
   }
  });

 }
}
