/*
 * Lists the current user's topics (user id taken from InfoDetail._id) in a vertical list, with
 * swipe-to-refresh and loading of further items when scrolling stops at the end. Each request
 * sends only user_id and last_update; page is never sent and only tells onTopicsLoaded whether to
 * rebuild the list (0) or append to it. The loading flag is true from the start of a request until
 * its callback, and it blocks scroll-triggered loads meanwhile. Tapping a topic opens
 * TopicDetailsActivity with that topic's content and id.
 */
package com.simple.tok.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.domain.TopicList;
import com.simple.tok.domain.UserTopicList;
import com.simple.tok.request.user.UserTopicListRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.activity.TopicDetailsActivity;
import com.simple.tok.ui.adapter.VideoTopicListAdapter;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人话题
 *
 */
public class MytopicFragment extends BaseFragment {
    @BindView(R.id.myTopic_recy)
    RecyclerView myTopicRecy;

    @BindView(R.id.srl_topic)
    SwipeRefreshLayout srl_topic;

    /**
     * Cursor sent as last_update: now for the first page, the last topic's create_time for each
     * further page.
     */
    private long lastUpdate;
    private int page;
    /**
     * Index of the last visible row, refreshed in onScrolled and compared with the item count when
     * scrolling stops.
     */
    private int lastVisibleItem;
    private boolean loading;

    private UserTopicList userTopicList;
    private TopicList topicList;
    private LinearLayoutManager layoutManager;

    private Context context;
    private VideoTopicListAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mytopic;
    }

    private void onTopicsLoaded() {
        // Page 0 wraps the response topics in a new TopicList and builds a new adapter, replacing
        // anything shown before a refresh.
        if (page == 0) {
            if (userTopicList != null) {
                topicList = new TopicList();
                topicList.topic = userTopicList.getData().getTopics();
                initRecyclerView();
            }
        } else {
            // Later pages rely on topicList and adapter from the first page; an empty batch only
            // shows a long no-more-data toast.
            if (userTopicList.getData().getTopics().size() == 0) {
                ToastUtils.getInstance().showLongToastResId(R.string.none_more_data);
            } else {
                topicList.topic.addAll(userTopicList.getData().getTopics());
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void loadUserTopics() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", InfoDetail._id);
        map.put("last_update", lastUpdate + "");

        // Set before the request is sent so that an idle scroll event arriving before the response
        // cannot start a second request.
        loading = true;
        new UserTopicListRequest(map, new ResponseCallback() {
            @Override
            public void onError(String code, String message, String data) {
                // Clearing the flag lets the next idle scroll at the end try again; the refresh
                // spinner is stopped here as well.
                loading = false;
                srl_topic.setRefreshing(false);
                ToastUtils.getInstance().showShortToastText(message);
            }

            @Override
            public void onSuccess(String code, String data) {
                LogUtils.log("tag", "usertopicrequest--->" + data);
                loading = false;
                // The refresh spinner is stopped on both the success and the error path.
                srl_topic.setRefreshing(false);
                userTopicList = GsonUtils.fromJson(data, UserTopicList.class);
                onTopicsLoaded();
            }
        });
    }

    @Override
    protected void initVariables() {
        lastUpdate = System.currentTimeMillis();
    }

    private void initRecyclerView() {
        // Single-column vertical list; the scroll listener reads the last visible position from
        // this manager.
        layoutManager = new LinearLayoutManager(context);
        myTopicRecy.setLayoutManager(layoutManager);
        if (topicList != null && topicList.topic != null) {
            adapter = new VideoTopicListAdapter(context, topicList);
            adapter.setOnTopicClickListener(new VideoTopicListAdapter.OnTopicClickListener() {
                @Override
                public void onTopicClick(int position) {
                    Intent intent = new Intent(context, TopicDetailsActivity.class);
                    // Content and topic_id are read from the tapped item; the activity is started
                    // through the stored view context.
                    intent.putExtra("content", topicList.topic.get(position).getContent());
                    intent.putExtra("topic_id", topicList.topic.get(position).get_id());
                    context.startActivity(intent);
                }
            });
            myTopicRecy.setAdapter(adapter);
        }
    }

    @Override
    protected void initViews(View rootView) {
        context = rootView.getContext();
        // lastUpdate is set to now here as well as in initVariables, so the first request always
        // starts from the current time.
        lastUpdate = System.currentTimeMillis();
        loadUserTopics();
    }

    @Override
    public void onMessage(Message message) {

    }

    @Override
    protected void onRefresh3() {

    }

    @Override
    protected void initData() {
        srl_topic.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from now at page 0, so onTopicsLoaded takes the rebuild
                // branch.
                lastUpdate = System.currentTimeMillis();
                page = 0;
                loadUserTopics();
            }
        });

        myTopicRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads more only when scrolling has stopped, no request is running, and the
                    // last item is visible: with 10 items, lastVisibleItem 9 gives 9 + 1 == 10.
                    if (!loading && adapter != null && adapter.getItemCount() > 0
                            && (lastVisibleItem + 1) == adapter
                            .getItemCount()) {
                        page++;
                        // The next cursor is the create_time of the last topic already in the
                        // list.
                        lastUpdate = topicList.topic.get(topicList.topic.size() - 1).getCreate_time();
                        loadUserTopics();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps lastVisibleItem current during scrolling so the idle check above sees the
                // final position.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }
}
