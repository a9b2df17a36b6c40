/*
 * Shows friend requests in pages, with pull-to-refresh, load-more, and a title-bar button that
 * clears them all. loadFollowers requests a page, and onFriendPage either replaces the list (page
 * 0) or appends to it and records the page index. Row actions and clear-all go through
 * FriendController, and onFriendChanged removes a single row or empties the list. After each
 * change, refreshEmptyState toggles the empty view and the clear button and sets RESULT_OK for the
 * caller.
 */
package com.simple.tok.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.Friend;
import com.simple.tok.callback.game.FriendActionCallback;
import com.simple.tok.callback.game.FriendPageCallback;
import com.simple.tok.controller.FriendController;
import com.simple.tok.listener.ViewVisibilityListener;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.ui.adapter.FriendRequestAdapter;
import com.simple.tok.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendRequestActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener,
    ViewVisibilityListener, FriendActionCallback, FriendPageCallback {

  @BindView(R.id.title_bar_text)
  AppCompatTextView titleText;
  @BindView(R.id.iv_left_img)
  AppCompatImageView ivLeftImg;
  @BindView(R.id.iv_right_img)
  AppCompatImageView ivRightImg;
  @BindView(R.id.request_fr_recy)
  PullableRecyclerView requestFrRecy;
  @BindView(R.id.fr_request_refresh_layout)
  PullToRefreshLayout mRefreshLayout;
  @BindView(R.id.no_content_layout)
  LinearLayout noContentLayout;

  private FriendRequestAdapter adapter;
  private FriendController presenter;

  /**
   * Index of the last page shown: 0 after a refresh, and the index of the latest appended page
   * otherwise. It starts at 0, so initData loads page 0.
   */
  private int pageIndex;

  private void initTitleBar() {
    setStatusBarPadding(findViewById(R.id.rel_title_bar),this);
    titleText.setText(R.string.a_new_friend);
    ivLeftImg.setImageResource(R.mipmap.ic_gray_return);
    ivLeftImg.setVisibility(View.VISIBLE);
    ivRightImg.setImageResource(R.mipmap.ic_gray_delete);
    ivRightImg.setVisibility(View.VISIBLE);
  }

  private void refreshEmptyState() {
    // Any list change sets RESULT_OK, so the caller gets that result once a page or change has
    // arrived.
    setResult(RESULT_OK);
    final int count = adapter.getItemCount();
    // An empty list shows the no-content layout and disables the clear button, so clear-all cannot
    // be tapped with nothing listed.
    noContentLayout.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
    ivRightImg.setEnabled(count > 0);
  }

  private void clearRequests() {
    presenter.clearRequests(this);
  }

  @Override
  public void onFriendPageFailed(String response, String message) {
    // Both the refresh and the load-more indicator are finished with failure status, because this
    // callback does not say which request failed.
    mRefreshLayout.loadMoreFinish(1);
    mRefreshLayout.refreshFinish(1);
    dismissLoading();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_friend_request;
  }

  @Override
  protected void onRefresh2() {

  }

  @Override
  protected void initData() {
    initTitleBar();
    mRefreshLayout.setOnRefreshListener(this);
    // adapter comes from init and is still empty here, so the clear button starts disabled until a
    // page arrives.
    ivRightImg.setEnabled(adapter.getItemCount() > 0);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
    requestFrRecy.setLayoutManager(linearLayoutManager);
    requestFrRecy.setAdapter(adapter);
    presenter.loadFollowers(pageIndex, this);
  }

  @Override
  protected void initListeners() {
    ivLeftImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        e.g.a.y.c_2.n(v);
        supportFinishAfterTransition();
      }
    });

    ivRightImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        e.g.a.y.c_2.n(v);
        clearRequests();
      }
    });
  }

  @Override
  public void onButtonClick(int indexBtn, int position, View... iv) {
    final Friend friend = adapter.getRequest(position);
    if (indexBtn == 0) {
      // Index 0 calls unfollowUser and any other index calls reportUser; both use the request's
      // user id and pass the row position back for onFriendChanged.
      presenter.unfollowUser(position, friend.getUser_id(), this);
    } else {
      presenter.reportUser(position, friend.getUser_id(), this);
    }
  }

  @Override
  public void onViewsHidden(int indexBtn, int position, View... iv) {

  }

  @Override
  public void onFriendActionStart() {
    showLoadingDialog("", false);
  }

  @Override
  protected void init() {
    presenter = new FriendController();
    adapter = new FriendRequestAdapter(this, new ArrayList<>(), this);
  }

  @Override
  public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    // Refresh always restarts from page 0, and the reply replaces the whole list.
    pageIndex = 0;
    presenter.loadFollowers(pageIndex, this);
  }

  @Override
  public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    // pageIndex is advanced only when the next page arrives in onFriendPage.
    presenter.loadFollowers(pageIndex + 1, this);
  }

  @Override
  public void onFriendPage(int pageIndex, int pageCount, List<Friend> mEntities) {
    // The page index returned by the controller picks the path. For example, after page 2 a
    // load-more requests 3, and a reply for page 3 appends rows and stores 3. A reply for page 0
    // replaces the list and leaves the field alone.
    if (pageIndex > 0) {
      this.pageIndex = pageIndex;
      adapter.addRequests(mEntities);
      mRefreshLayout.loadMoreFinish(0);
    } else {
      adapter.setRequests(mEntities);
      mRefreshLayout.refreshFinish(0);
    }
    refreshEmptyState();
  }

  @Override
  public void onFriendChanged(String response, int position) {
    // Position -2 empties the whole adapter; any other value removes only that row.
    if (position == -2) {
      adapter.clearRequests();
    } else {
      adapter.removeRequest(position);
    }
    dismissLoading();
    refreshEmptyState();
  }

  @Override
  public void onMessage(Message msg) {

  }

  @Override
  public void onFriendActionFailed(String error) {
    dismissLoading();
    ToastUtils.getInstance().showShortToastText(error);
  }
}
