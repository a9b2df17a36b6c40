/*
 * Shows one user's topics in a vertical list, fetched from the server a page at a time.
 * initVariables takes the user id from the hosting NewPersonalDetailsActivity and sets the
 * lastUpdate cursor to the current time; loadUserTopics can replace the id and then sends the
 * request. Each reply is parsed into userTopicList, and handleUserTopics either builds the list
 * and adapter for page 0 or appends to the existing list. A scroll listener added in initData asks
 * for the next page when scrolling stops on the last item, after moving the cursor to the last
 * topic's create time. Tapping a topic opens TopicDetailsActivity with its content and id.
 */
package com.simple.tok.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.domain.TopicList;
import com.simple.tok.domain.UserTopicList;
import com.simple.tok.request.user.UserTopicListRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.activity.TopicDetailsActivity;
import com.simple.tok.ui.adapter.VideoTopicListAdapter;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class UserTopicsFragment extends BaseFragment {
  private Context context;
  private RecyclerView recyclerView;
  NewPersonalDetailsActivity detailsActivity;
  private TopicList topicList;
  private LinearLayoutManager layoutManager;
  /**
   * Updated on every scroll from the layout manager and compared with the adapter count to detect
   * the end of the list.
   */
  private int lastVisiblePosition;
  private VideoTopicListAdapter adapter;

  private UserTopicList userTopicList;
  private String userId;
  /**
   * Paging cursor sent as last_update: the current time for the first page, then the create time
   * of the last loaded topic.
   */
  private long lastUpdate;
  /**
   * A value of 0 makes the next reply build a new list; any higher value appends to it.
   */
  private int page;

  /**
   * 请求服务端 获取初始化数据
   */
  private void requestUserTopics() {
    Map<String, String> map = new HashMap<>();
    map.put("user_id", userId);
    // String concatenation turns the long into its decimal text for the request map.
    map.put("last_update", "" + lastUpdate);
    new UserTopicListRequest(map, new ResponseCallback() {

      @Override
      public void onError(String call, String error, String msg) {
        ToastUtils.getInstance().showShortToastText(error);
      }

      @Override
      public void onSuccess(String call, String response) {
        LogUtils.log("tag", "usertopicrequest--->" + response);
        // The reply is kept in a field because handleUserTopics reads it from there rather than
        // taking it as a parameter.
        userTopicList = GsonUtils.fromJson(response, UserTopicList.class);
        handleUserTopics();

      }
    });
  }


  /**
   * 处理数据加载的地方
   */
  private void handleUserTopics() {
    if (page == 0) {
      // On page 0 the list is built only when the reply carries a topics list; otherwise nothing
      // is built or shown.
      if (userTopicList != null && userTopicList.getData().getTopics() != null) {
        topicList = new TopicList();
        topicList.topic = userTopicList.getData().getTopics();
        initRecyclerView();
      }
    } else {
      // Later pages rely on page 0 having set up topicList and adapter; an empty page only shows
      // the no-more-data toast.
      if (userTopicList.getData().getTopics().size() == 0) {
        ToastUtils.getInstance().showLongToastResId(R.string.none_more_data);
      } else {
        topicList.topic.addAll(userTopicList.getData().getTopics());
        adapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * 初始化RecyclerView
   */
  private void initRecyclerView() {
    layoutManager = new LinearLayoutManager(context);
    layoutManager.setSmoothScrollbarEnabled(true);
    layoutManager.setAutoMeasureEnabled(true);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setHasFixedSize(true);

    recyclerView.setNestedScrollingEnabled(true);

    // The adapter and click listener are attached only when there is a topic list to show.
    if (topicList != null && topicList.topic != null) {
      adapter = new VideoTopicListAdapter(context, topicList);
      adapter.setOnTopicClickListener(new VideoTopicListAdapter.OnTopicClickListener() {
        @Override
        public void onTopicClick(int position) {
          Intent intent = new Intent(context, TopicDetailsActivity.class);

          // The position indexes topicList.topic directly, and that is the list object the adapter
          // was given, so appended topics can be reached the same way.
          intent.putExtra("content", topicList.topic.get(position).getContent());
          intent.putExtra("topic_id", topicList.topic.get(position).get_id());

          ContextCompat.startActivity(context, intent, null);
        }
      });
      recyclerView.setAdapter(adapter);
    }

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_details_topic;
  }

  @Override
  protected void initVariables() {
    detailsActivity = (NewPersonalDetailsActivity) getActivity();
    lastUpdate = System.currentTimeMillis();
    page = 0;
    if (detailsActivity.getUserDetail() != null) {
      userId = detailsActivity.getUserDetail()._id;
    }
  }

  @Override
  protected void onRefresh3() {

  }

  @Override
  protected void initViews(View v) {
    context = v.getContext();
    recyclerView = v.findViewById(R.id.details_topic_recy);
    recyclerView.setNestedScrollingEnabled(true);
  }

  @Override
  protected void initData() {


    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 滑动停止且已到最后一条时加载下一页
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
            lastVisiblePosition + 1 == adapter.getItemCount() && topicList != null &&
            !topicList.topic.isEmpty()) {
          // With 20 topics loaded this fires once lastVisiblePosition is 19; page then becomes 1
          // and the cursor moves to the 20th topic's create time.
          page++;
          lastUpdate = topicList.topic.get(topicList.topic.size() - 1).getCreate_time();
          requestUserTopics();
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Recorded on every scroll event so the idle check above sees the latest value.
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

      }
    });
  }

  @Override
  public void onMessage(Message msg) {

  }

  public void loadUserTopics(UserDetail userData) {
    // A missing or empty id keeps the id taken from the activity, and the request is sent either
    // way.
    if (userData != null && !TextUtils.isEmpty(userData._id)) {
      userId = userData._id;
    }
    requestUserTopics();
  }
}
