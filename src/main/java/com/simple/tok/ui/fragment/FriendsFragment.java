/*
 * Shows the user's friend list in a pull-to-refresh scroll view, with shortcut buttons to friend
 * requests, contacts and Facebook friends, and a badge for a count. Loading goes through
 * FriendController: loadFollowing is asked for a page and loadFollowers always for page 0, and
 * both report back to onFriendPage or onFriendPageFailed. The first load waits until the fragment
 * is both visible to the user and has its adapter, and it runs once. Later reloads come from
 * pulls, load-more, or a positive result when returning from the request or profile screens.
 */
package com.simple.tok.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.Friend;
import com.simple.tok.callback.game.FriendPageCallback;
import com.simple.tok.controller.FriendController;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableNestedScrollView;
import com.simple.tok.ui.activity.FriendContactActivity;
import com.simple.tok.ui.activity.FriendFacebookActivity;
import com.simple.tok.ui.activity.FriendRequestActivity;
import com.simple.tok.ui.adapter.MyFriendAdapter;
import com.simple.tok.ui.view.DragPointView;
import com.simple.tok.utils.ToastUtils;

import e.g.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

public class FriendsFragment extends BaseFragment implements View.OnClickListener, FriendPageCallback, PullToRefreshLayout.OnRefreshListener {
    public static final String TAG = "FriendsFragment";
    /**
     * Request code passed to startActivityForResult when opening friend requests, and matched
     * again in onActivityResult.
     */
    public static final int REQUEST_FRIEND_REQUEST = 0x06DA;
    @BindView(R.id.request_num_text)
    DragPointView requestNumText;
    @BindView(R.id.new_friend_btn)
    AppCompatImageView newFriendBtn;
    @BindView(R.id.contact_btn)
    AppCompatImageView contactBtn;
    @BindView(R.id.facebook_btn)
    AppCompatImageView facebookBtn;
    @BindView(R.id.new_friend_text)
    AppCompatTextView newFriendText;
    @BindView(R.id.contact_text)
    AppCompatTextView contactText;
    @BindView(R.id.facebook_text)
    AppCompatTextView facebookText;
    @BindView(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.nested_scrollview)
    PullableNestedScrollView nestedScrollView;
    @BindView(R.id.no_content_layout)
    LinearLayout noContenntLayout;
    @BindView(R.id.friend_recycler)
    RecyclerView recyclerView;
    private FriendController presenter;
    private MyFriendAdapter adapter;
    /**
     * Last friend page confirmed by a callback; it moves forward only when onFriendPage reports a
     * page above 0.
     */
    private int page = 0;
    /**
     * visibleToUser records the latest visibility hint, adapterReady is set once the adapter
     * exists, and dataLoaded keeps the initial load from running more than once.
     */
    private boolean visibleToUser = false; // 初始地设置为false
    private boolean adapterReady = false;
    private boolean dataLoaded = false;

    @Override
    protected void initVariables() {
        presenter = new FriendController();
        adapter = new MyFriendAdapter(this, getContext(), new ArrayList<>());
        adapterReady = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friends;
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        newFriendBtn.setOnClickListener(this);
        newFriendText.setOnClickListener(this);
        contactBtn.setOnClickListener(this);
        contactText.setOnClickListener(this);
        facebookBtn.setOnClickListener(this);
        facebookText.setOnClickListener(this);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initViews(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The list sits inside a NestedScrollView, so its own nested scrolling is turned off and
        // scrolling is left to the outer view.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);

        nestedScrollView.setFocusable(true);
        nestedScrollView.setFocusableInTouchMode(true);
        // Covers the case where the visibility hint arrived before the views existed; whichever of
        // this and setUserVisibleHint first sees all conditions met runs the initial load.
        if (visibleToUser && adapterReady && !dataLoaded) {
            dataLoaded = true;
            presenter.loadFollowing(page, this);
            presenter.loadFollowers(0, this);
        }


    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The next page is only requested here; page itself is updated in onFriendPage once that
        // page arrives, so a failed load-more leaves it unchanged.
        int nextPage = page + 1;
        presenter.loadFollowers(0, this);
        presenter.loadFollowing(nextPage, this);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        page = 0;
        presenter.loadFollowers(0, this);
        presenter.loadFollowing(page, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_FRIEND_REQUEST://FRIEND REQUEST
                if (resultCode == Activity.RESULT_OK) {
                    page = 0;
                    presenter.loadFollowing(page, this);
                    presenter.loadFollowers(0, this);
                }
                break;
            case MyFriendAdapter.PERSONAL_DETAILS_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Reloads only when the details screen reports through its "isOperate" extra
                    // that something was done.
                    if (data.getBooleanExtra("isOperate", false)) {
                        page = 0;
                        presenter.loadFollowing(page, this);
                        presenter.loadFollowers(0, this);
                    }
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        c_2.n(v);
        switch (v.getId()) {
            case R.id.new_friend_btn:
            case R.id.new_friend_text:
                openFriendRequests();
                break;
            case R.id.contact_btn:
            case R.id.contact_text:
                startActivity(new Intent(getContext(), FriendContactActivity.class));
                break;
            case R.id.facebook_btn:
            case R.id.facebook_text:
                openFacebookFriends();
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Shows a success or failure toast depending on whether the first requested permission
            // was granted; an empty result counts as failure.
            case 1756:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.getInstance().showShortToastResId(R.string.oauth_success);
                } else {
                    ToastUtils.getInstance().showShortToastResId(R.string.oauth_fail);
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 对用户可见时，才执行下面这段代码
        if ( (visibleToUser = isVisibleToUser) && adapterReady && !dataLoaded) {
            dataLoaded = true;

            presenter.loadFollowing(page, this);
            presenter.loadFollowers(0, this);
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onFriendPage(int page, int numtype, List<Friend> list) {
        // A negative numtype marks a list page: a page above 0 is appended and ends load-more,
        // while page 0 replaces the list and ends refresh. Any other numtype is a count shown in
        // the badge.
        if (numtype < 0) {
            if (page > 0) {
                this.page = page;
                adapter.addFriends(list);
                refreshLayout.loadMoreFinish(0);
            } else {
                adapter.setFriends(list);
                refreshLayout.refreshFinish(0);
            }
            updateEmptyState();

        } else {
            requestNumText.setVisibility(numtype > 0 ? View.VISIBLE : View.INVISIBLE);
            // The badge hides at zero and caps its text; e.g. 3 shows "3" and 12 shows "9+".
            requestNumText.setText(numtype > 9 ? "9+" : (numtype + ""));
        }
    }

    @Override
    public void onFriendPageFailed(String code, String error) {
        // On failure both animations are closed, since the callback does not say whether a refresh
        // or a load-more failed.
        refreshLayout.refreshFinish(1);
        refreshLayout.loadMoreFinish(1);
    }

    private void updateEmptyState() {
        // Shows the placeholder when the adapter has no items and the list otherwise; the two
        // views always get opposite visibility.
        noContenntLayout.setVisibility(adapter.getItemCount() > 0 ? View.INVISIBLE : View.VISIBLE);
        recyclerView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
    }


    private void openFacebookFriends() {
        Intent intent = new Intent(getContext(), FriendFacebookActivity.class);
        startActivity(intent);
    }

    private void openFriendRequests() {
        startActivityForResult(new Intent(getContext(), FriendRequestActivity.class), REQUEST_FRIEND_REQUEST);
    }
}
