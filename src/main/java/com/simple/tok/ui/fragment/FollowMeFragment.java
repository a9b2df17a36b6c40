/*
 * Keeps one page counter shared by refresh and load-more. A pull down resets it to 0 and reloads;
 * a pull up raises it and appends. loadFollowers sends the current page, and its callbacks read
 * page to tell the two cases apart and end the matching refresh or load-more animation. A failed
 * or empty later page steps the counter back, so the next pull up asks for the same page again.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.api.profile.FetchProfileFriends;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.FavoriteList;
import com.simple.tok.bean.UserList;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.adapter.FavoriteAdapter;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The users who follow me, read from the from_me list of the favourite list, page by page. A tap
 * opens the user's profile.
 */
public class FollowMeFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.rl_favorite_list)
    PullableRecyclerView rv_favorite_list;

    private FavoriteAdapter adapter;
    /**
     * Zero-based page last requested; 0 means the list is replaced, and above 0 means results are
     * appended.
     */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_me;
    }

    @Override
    protected void initViews(View rootView) {
        rv_favorite_list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FavoriteAdapter(getActivity(), new ArrayList<>());
        rv_favorite_list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(this);
        // Opens the profile of the user at the tapped position, using that user's _id.
        adapter.setOnItemClickListener(position -> NewPersonalDetailsActivity.start2(getContext(), adapter.getUser(position)._id));
        loadFollowers();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        page = 0;
        loadFollowers();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        page++;
        loadFollowers();
    }

    private void loadFollowers() {
        Map<String, String> params = new HashMap<>();
        // The page is sent as a string parameter; for example, the second pull up after a refresh
        // sends "2".
        params.put("page", String.valueOf(page));
        new FetchProfileFriends(params, new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) {
                // Parses the node at data.users as a favourite list, whose from_me list holds the
                // followers.
                FavoriteList list = GsonUtils.fromJsonNode(response, FavoriteList.class, "data", "users");
                // A missing body or from_me list becomes an empty list, so the adapter never gets
                // null.
                List<UserList> users = list == null || list.getFrom_me() == null ? new ArrayList<>() : list.getFrom_me();
                if (page > 0) {
                    // The finish calls get 0 on success here and 1 on failure in onError.
                    refreshLayout.loadMoreFinish(0);
                    if (users.isEmpty()) {
                        // Steps back so the next pull up asks for this page again; for example, an
                        // empty page 3 sets page back to 2, and the next pull requests 3.
                        page--;
                        ToastUtils.getInstance().showShortToastResId(R.string.none_more_data);
                    }
                    adapter.addUsers(users);
                } else {
                    refreshLayout.refreshFinish(0);
                    adapter.setUsers(users);
                }
            }

            @Override
            public void onError(String code, String msg, String response) {
                // A failed later page undoes the increment; for example, 2 goes back to 1, so the
                // next pull up retries page 2.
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
}
