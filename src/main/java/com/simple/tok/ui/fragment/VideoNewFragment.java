/*
 * Shows the newest videos in a two-column staggered grid with pull-to-refresh and pull-up paging.
 * initViews records the context, sends the first request and registers this fragment as the
 * refresh listener. Each reply is parsed into videoHotList, and handleVideoList either rebuilds
 * the grid for page 0 or appends to the shared topicDetailsList. A refresh resets page and the
 * lastUpdate cursor to 0; loading more increments page and moves the cursor to the last item's
 * create time. Tapping a video starts VideoPlayActivity for a result, and result code 1003
 * replaces the shown list with the one the player returns.
 */
package com.simple.tok.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.domain.TopicDetailsList;
import com.simple.tok.domain.VideoHotList;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.request.topic.NewestVideoListRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.activity.VideoPlayActivity;
import com.simple.tok.ui.adapter.VideoHotAdapter;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 最新视频页面
 */
public class VideoNewFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {
  private VideoHotList videoHotList;
  private TopicDetailsList topicDetailsList;
  private Context context;
  private VideoHotAdapter adapter;
  private static final String TAG = "VideoHotFragment";
  //上拉刷新的页码数
  private int page;
  /**
   * Cursor sent as last_update: 0 on the first load and on refresh, otherwise the create time of
   * the last loaded video.
   */
  private long lastUpdate;
  @BindView(R.id.swipe_target)
  PullableRecyclerView video_record_recy;
  @BindView(R.id.Bga_Refresh)
  PullToRefreshLayout mRefreshLayout;

  @BindView(R.id.error_back)
  RelativeLayout error_back;
  //请求码
  private static final int REQUEST_VIDEO_PLAY = 17;


  @Override
  protected int getLayoutId() {
    return R.layout.fragment_video_new;
  }

  @Override
  protected void initVariables() {
    //初始化加载的页码数
    page = 0;
  }

  @Override
  protected void onRefresh3() {

  }

  @Override
  protected void initViews(View v) {
    context = v.getContext();
    // The first request goes out with page 0 from initVariables and lastUpdate 0 from the field
    // default.
    requestVideoList();
    setRefreshListener();
  }

  @Override
  protected void initData() {

  }

  @Override
  public void onMessage(Message msg) {

  }

  /**
   * 从服务端获取最新的视频列表
   */
  private void requestVideoList() {
    Map<String, String> map = new HashMap<>();
    map.put("last_update", lastUpdate + "");
    map.put("page", page + "");
    new NewestVideoListRequest(map, new ResponseCallback() {
      @Override
      public void onError(String call, String error, String msg) {
        LogUtils.log("error", "error-->" + error);
        // Any failure shows the error view and ends both refresh and load-more with 1, whichever
        // was running; the success path passes 0.
        error_back.setVisibility(View.VISIBLE);
        mRefreshLayout.refreshFinish(1);
        mRefreshLayout.loadMoreFinish(1);
      }

      @Override
      public void onSuccess(String call, String response) {
        LogUtils.log("tag", "最新视频列表--》" + response);
        videoHotList = GsonUtils.fromJson(response, VideoHotList.class);

        handleVideoList();
      }
    });
  }


  /**
   * 展示请求到的最新的视频列表  处理逻辑
   */
  private void handleVideoList() {
    //下拉刷新的逻辑
    if (page == 0) {
      // Page 0 wraps the reply's list in a new TopicDetailsList and builds a new adapter,
      // replacing whatever was shown before.
      mRefreshLayout.refreshFinish(0);
      topicDetailsList = new TopicDetailsList();
      topicDetailsList.getTopicDetails = videoHotList.getData().getList();
      initRecyclerView();
    } else {
      mRefreshLayout.loadMoreFinish(0);
      // Load more relies on an earlier page-0 reply having created topicDetailsList and adapter.
      if (videoHotList.getData().getList().size() == 0) {
        ToastUtils.getInstance().showShortToastResId(R.string.none_more_data);
      } else {
        LogUtils.log("tag", "加载数据---");
        topicDetailsList.getTopicDetails.addAll(videoHotList.getData().getList());
        adapter.notifyDataSetChanged();
      }

    }
  }


  /**
   * 初始化RecyclerView
   * 瀑布流的形式
   */
  private void initRecyclerView() {
    // Two columns, laid out vertically.
    StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    video_record_recy.setLayoutManager(manager);
    if (topicDetailsList!=null&&topicDetailsList.getTopicDetails!=null){
      // The adapter receives the page value when it is built, and that value is always 0 here
      // because only the page-0 branch calls this method.
      adapter = new VideoHotAdapter(context, topicDetailsList, page);
      video_record_recy.setAdapter(adapter);
      //设置每个item的点击事件来播放视频
      adapter.setPlayListener(new VideoHotAdapter.HotVideoPlayListener() {
        @Override
        public void onVideoPlay(int position) {
          Intent intent = new Intent(context, VideoPlayActivity.class);
          Bundle bundle = new Bundle();
          // The player receives the whole current list, with position and page as strings, the
          // tapped item's topic id, and type as the fixed string 4.
          bundle.putSerializable("topicList", topicDetailsList);
          bundle.putString("position", position + "");
          bundle.putString("page", page + "");
          bundle.putString("topic_id", topicDetailsList.getTopicDetails.get(position).getTopic_id());
          bundle.putString("type","4");
          intent.putExtras(bundle);

          startActivityForResult(intent, REQUEST_VIDEO_PLAY);
        }
      });
    }

  }

  private void setRefreshListener() {
    mRefreshLayout.setOnRefreshListener(this);
  }

  @Override
  public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    lastUpdate = 0;
    page = 0;
    requestVideoList();
  }

  @Override
  public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    // Page increments even when the list is empty, and in that case the cursor keeps its previous
    // value.
    page++;
    //上拉加载更多数据
    if (topicDetailsList != null && topicDetailsList.getTopicDetails.size() > 0) {
      lastUpdate = topicDetailsList.getTopicDetails.get(topicDetailsList.getTopicDetails.size() - 1).getCreate_time();
    }
    requestVideoList();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a reply from the player with result code 1003 is handled; any other result leaves the
    // list unchanged.
    if (requestCode == REQUEST_VIDEO_PLAY && resultCode == 1003) {
      TopicDetailsList topicList = (TopicDetailsList) data.getSerializableExtra("topicList");

      // A missing or empty list from the player keeps the current items; otherwise the returned
      // items replace them inside the same list object, so the existing adapter can redraw.
      if (topicList != null && topicList.getTopicDetails.size() > 0) {
        topicDetailsList.getTopicDetails.clear();
        topicDetailsList.getTopicDetails.addAll(topicList.getTopicDetails);
        adapter.notifyDataSetChanged();
      }

    }
  }
}
