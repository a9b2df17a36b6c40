/*
 * Shows a pull-to-refresh, paged list of users fetched from the server, visible only to users at
 * level 10 or above. Each pull or page-up sets the page counter and calls loadFreeData. That
 * method posts the page number and, in its callback, parses the response's "data" member into a
 * UserList. A first page replaces the shown list, while later pages go through mergeUserList,
 * which drops users already present by id before appending. Every response, success or failure,
 * ends the matching refresh or load-more animation.
 */
package com.simple.tok.ui.fragment;

import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.UserList;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.network.report.UserListFreeRequest;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.adapter.FreeAdapter;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {
    @BindView(R.id.free_recy)
    PullableRecyclerView freeRecy;
    @BindView(R.id.bga_refresh)
    PullToRefreshLayout mRefreshLayout;
    public List<UserList> users;
    private LinearLayoutManager layoutManager;
    private FreeAdapter adapter;
    private int page = 0;


    @Override
    protected void initVariables() {
        users = new ArrayList<UserList>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_free;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initViews(View view) {
        mRefreshLayout.setOnRefreshListener(this);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        freeRecy.setLayoutManager(layoutManager);
        freeRecy.setHasFixedSize(true);

        adapter = new FreeAdapter(getContext(), users);
        freeRecy.setAdapter(adapter);

        // the free list is only shown from user level 10 on
        if (InfoDetail.user_level != null && InfoDetail.user_level.getUser_level() >= 10){
            freeRecy.setVisibility(View.VISIBLE);
            loadFreeData();
        }else {
            freeRecy.setVisibility(View.GONE);
        }

    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull always restarts from page 0, so the response replaces the list rather than being
        // merged into it.
        page = 0;
        if (InfoDetail.user_level != null && InfoDetail.user_level.getUser_level() >= 10){
            freeRecy.setVisibility(View.VISIBLE);
            loadFreeData();
        }else {
            freeRecy.setVisibility(View.GONE);
            // No request is made in this branch, so the pull animation has to be ended here or it
            // would stay open.
            mRefreshLayout.refreshFinish(0);
        }
    }


    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page advances before the request. The callback uses the value captured at request
        // time, not the field when the response arrives.
        ++page;
        loadFreeData();
    }

    private void loadFreeData() {

        Map<String, String> map = new HashMap<>();
        // Captured so the callback can tell a first page from a later one even if page changes
        // while the request is in flight; e.g. two quick load-mores send pages 1 and 2, and each
        // response is handled by its own number.
        final int requestPage = page;
        map.put("page", page + "");
        new UserListFreeRequest(map, new ResponseCallback() {
            @Override
            public void onSuccess(String code, String result) {

                LogUtils.log("getFreeData", "userListRequest" + result);
                UserList userList = new UserList();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A response without a "data" member throws JSONException, which is caught
                    // below; the list stays as it was, but the refresh or load-more still
                    // finishes.
                    String data = jsonObject.getString("data");
                    userList = GsonUtils.fromJson(data, UserList.class);
                    //去重
                    if (userList != null && userList.users != null && userList.users.size() > 0) {
                        if (requestPage > 0) {
                            LogUtils.log("tag", "去重");
                            mergeUserList(userList);
                        } else {
                            LogUtils.log("tag", "第一次");
                            // The field now points at the parsed list, so later merges append to
                            // that same list.
                            users = userList.users;
                            adapter.setUsers(users);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //刷新回调
                if (requestPage > 0) mRefreshLayout.loadMoreFinish(0);
                else mRefreshLayout.refreshFinish(0);

            }

            @Override
            public void onError(String code, String errorMessage, String result) {
                // Undoes the advance made by onLoadMore, but only when no newer load-more has
                // moved page since; e.g. if page 2 fails while page is still 2, page goes back to
                // 1 and the next load-more asks for 2 again.
                if (requestPage > 0 && page == requestPage) page--;
                mRefreshLayout.loadMoreFinish(1);
                mRefreshLayout.refreshFinish(1);
            }
        });
    }

    /**
     * Compares every incoming user with every shown user by _id, collects the matches, removes
     * them from the incoming page, then appends the rest and hands the list to the adapter. The
     * cost grows with the product of both list sizes.
     */
    private void mergeUserList(UserList usersData) {
        List<UserList> tempList = new ArrayList<>();
        if (usersData != null && usersData.users != null && usersData.users.size() > 0) {
            for (int j = 0; j < usersData.users.size(); j++) {
                for (int k = 0; k < users.size(); k++) {
                    if (usersData.users.get(j)._id.equals(users.get(k)._id)) {
                        tempList.add(usersData.users.get(j));
                        Log.i("tag", "free删除了一个--》" + j);
                    }
                }
            }
            usersData.users.removeAll(tempList);
        }

        users.addAll(usersData.users);
        adapter.setUsers(users);
    }
}
