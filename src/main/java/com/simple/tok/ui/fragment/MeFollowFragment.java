/*
 * Shows the people the current user follows as a paged pull-to-refresh list and lets a long press
 * unfollow one. Pull-down resets page to 0 and pull-up advances it; loadFollowList fetches that
 * page into userList and sends a refresh message, and onRefresh3 either replaces or appends
 * adapter rows from it. Empty load-more pages and errors go through message code 698886 in
 * onMessage, which ends the pull indicator with failure and undoes the page advance. A confirmed
 * unfollow calls the server, then onMessage removes the row whose id matches.
 */
package com.simple.tok.ui.fragment;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.FavoriteList;
import com.simple.tok.bean.UserList;
import com.simple.tok.api.profile.FetchProfileFriends;
import com.simple.tok.api.profile.FetchProfileStats;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.adapter.FavoriteAdapter;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MeFollowFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {
    @BindView(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.rl_me_fallow)
    PullableRecyclerView rl_me_fallow;
    /**
     * 1 is the vertical orientation value of LinearLayoutManager, so the list scrolls top to
     * bottom.
     */
    private static final int DEFAULT_ORIENTATION = 1;
    private FavoriteAdapter userAdapter;
    private UserList userList;
    /**
     * Zero means the current request is a refresh and larger values mean load-more; onRefresh3 and
     * onMessage both branch on this.
     */
    private int page = 0;
    /**
     * Set once initViews has created userAdapter; onFavoriteListLoaded checks it, so a list that
     * arrives before the views exist is only stored in userList.
     */
    private boolean adapterReady = false;
    /**
     * Message code for removing a row after a successful unfollow, distinct from 698886, the
     * failure code for loads.
     */
    private final int REFRESH_MESSAGE_WHAT = 0x000ccc01;

    public MeFollowFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mefollow;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(View rootView) {
        adapterReady = true;
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), DEFAULT_ORIENTATION, false);

        rl_me_fallow.setLayoutManager(manager);
        userAdapter = new FavoriteAdapter(getActivity(), new ArrayList<UserList>());
        rl_me_fallow.setAdapter(userAdapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(this);
        userAdapter.setOnItemClickListener(new FavoriteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                UserList userList = userAdapter.getUser(position);
                // Rows without an id are ignored, so no details screen opens for them.
                if (userList == null || TextUtils.isEmpty(userList._id)) return;
                NewPersonalDetailsActivity.start2(getContext(), userList._id);
            }
        });
        userAdapter.setOnItemLongClickListener(new FavoriteAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                // The position is captured at the long press and is only read again after the user
                // confirms the dialog.
                CommonDialog dialog = new CommonDialog(getContext(), new CommonDialog.PositiveCallback() {

                    @Override
                    public void onPositive() {
                        // positions refer to the adapter, which holds every loaded page
                        UserList user = userAdapter.getUser(position);
                        if (user != null) {
                            unfollowUser(position, user._id);
                        }
                    }
                });
                dialog.setTitle(getString(R.string.notify));
                dialog.showMessageWithDismissCallback(getString(R.string.ensure_to_remove));
            }
        });

    }

    @Override
    protected void onRefresh3() {
        // After a load-more the fetched page is appended; after a refresh it replaces all rows.
        // The 0 passed to the finish calls marks success, where onMessage passes 1 for failure.
        if (page > 0) {
            refreshLayout.loadMoreFinish(0);
            userAdapter.addUsers(userList.users);
        } else {
            refreshLayout.refreshFinish(0);
            userAdapter.setUsers(userList.users);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resetting to 0 makes the result replace the list, and makes a failure finish the refresh
        // indicator instead of rolling back a page.
        page = 0;
        loadFollowList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page counter is advanced before the request and is rolled back on an empty or
        // failed result. The next load-more therefore asks for the same page again.
        page++;
        loadFollowList();
    }

    private void loadFollowList() {
        Map<String, String> param = new HashMap<>();
        param.put("page", page + "");
        new FetchProfileFriends(param, new ResponseCallback() {
            @Override
            public void onSuccess(String code, String responseString) {
                LogUtils.debug("FriendsListActivity", "response:" + responseString);
                String[] keys = {"data", "users"};
                // The body is read from the data.users node into a FavoriteList, whose getTo_me
                // list holds the followed users.
                FavoriteList userListParse = GsonUtils.fromJsonNode(responseString, FavoriteList.class, keys);
                if (userList == null) {
                    userList = new UserList();
                }
                // An empty load-more page is handled like an error, and userList keeps the previous
                // page. An empty refresh clears the list.
                if (userListParse.getTo_me().size() == 0 && page > 0) {
                    sendEmptyMessage(698886);
                    ToastUtils.getInstance().showShortToastResId(R.string.none_more_data);
                } else {
                    // userList.users holds only the latest page; the accumulated rows live in the
                    // adapter.
                    userList.users = userListParse.getTo_me();
                    sendRefreshMessage();
                }
            }

            @Override
            public void onError(String errorCode, String errorDesc, String responseString) {
                // Errors take the same path as an empty load-more page: the indicator shows
                // failure and onMessage rolls page back.
                sendEmptyMessage(698886);
            }
        });
    }

    /**
     * Takes a list loaded elsewhere: it replaces userList and, once the adapter exists, all rows;
     * page is left unchanged.
     */
    public void onFavoriteListLoaded(FavoriteList userList) {

        this.userList = new UserList();
        this.userList.users = userList.getTo_me();
        if (adapterReady) {
            userAdapter.setUsers(userList.getTo_me());
        }
    }


    /**
     * id is the adapter position of the long-pressed row. The server's msg text is toasted; if the
     * body is not JSON the error is printed and the removal still proceeds.
     */
    private void unfollowUser(final int id, final String user_id) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        new FetchProfileStats(params, 1, new ResponseCallback() {
            @Override
            public void onSuccess(String code, String responseString) {
                try {
                    JSONObject object = new JSONObject(responseString);
                    ToastUtils.getInstance().showShortToastText(object.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.what = REFRESH_MESSAGE_WHAT;
                // The user id travels in obj, and onMessage removes the row that still holds it.
                message.arg1 = id;
                message.obj = user_id;
                sendMessage(message);

            }

            @Override
            public void onError(String errorCode, String errorDesc, String responseString) {
                // On failure only the server's description is shown and the row stays.
                ToastUtils.getInstance().showShortToastText(errorDesc);
            }
        });

    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case REFRESH_MESSAGE_WHAT:
                // Scans the adapter for the first row with the unfollowed id and removes only that
                // one; if none matches, nothing changes.
                for (int i = 0; i < userAdapter.getItemCount(); i++) {
                    UserList user = userAdapter.getUser(i);
                    if (user != null && TextUtils.equals(user._id, (String) msg.obj)) {
                        userAdapter.removeUser(i);
                        break;
                    }
                }
                break;
            case 698886:
                // Example: a load-more of page 3 fails, so the indicator ends with 1 and page
                // drops back to 2.
                if (page > 0) {
                    refreshLayout.loadMoreFinish(1);
                    page--;
                } else {
                    refreshLayout.refreshFinish(1);
                }
                break;
        }
    }
}
