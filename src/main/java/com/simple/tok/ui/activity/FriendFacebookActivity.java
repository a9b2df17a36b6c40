/*
 * Shows the user's Facebook friends so they can be followed, with one row button that follows a
 * friend and another that shares the app to Facebook. Tapping the start button or pulling to
 * refresh calls fetchFacebookFriends. It loads friends through FriendController when a usable
 * access token exists, and otherwise starts a Facebook login whose callback, registered in init,
 * fetches again on success. Loaded Facebook friends go to syncFriends, and the on-screen list
 * comes from onFriendList, which also swaps the start layout for the list. For login results to
 * arrive, onActivityResult must forward them to callbackManager.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.FacebookFriend;
import com.simple.tok.bean.Friend;
import com.simple.tok.callback.game.FriendActionCallback;
import com.simple.tok.callback.game.FriendListCallback;
import com.simple.tok.controller.FriendController;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.chat.DebouncedClickListener;
import com.simple.tok.listener.ViewVisibilityListener;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;
import com.simple.tok.ui.adapter.FriendFacebookAdapter;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ShareUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FriendFacebookActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener,
        FriendListCallback, FriendActionCallback, ViewVisibilityListener {

    @BindView(R.id.title_bar_text)
    AppCompatTextView titleText;
    @BindView(R.id.iv_left_img)
    AppCompatImageView ivLeftImg;
    @BindView(R.id.fb_friends_recy)
    PullableRecyclerView recyclerView;
    @BindView(R.id.fb_friends_pull)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.fb_star_btn)
    Button star_btn;
    @BindView(R.id.fb_start_layout)
    LinearLayout start_layout;

    private FriendFacebookAdapter adapter;
    private FriendController presenter;
    /**
     * Created in init and shared by the login callback registration and onActivityResult; both
     * must use this same instance.
     */
    private CallbackManager callbackManager;
    private void fetchFacebookFriends() {
        // This loading indicator is dismissed by whichever callback ends the attempt: the friend
        // list, an error, or the login callback.
        showLoading("");
        final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A token counts only when it is non-null and C() returns false; in every other case a
        // login is started with the two listed permissions.
        final boolean loggedIn = accessToken != null && !accessToken.C();
        if (loggedIn) {
            presenter.loadFacebookFriends(accessToken,this);
        } else {
            // The login result comes back through onActivityResult and callbackManager into the
            // FacebookCallback registered in init.
            LoginManager.getInstance().z(
                    FriendFacebookActivity.this,
                    Arrays.asList("public_profile", "user_friends"));
        }
    }

    private void initTitleBar() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar),this);
        titleText.setText(R.string.facebook);
        ivLeftImg.setImageResource(R.mipmap.ic_gray_return);
        ivLeftImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMessage(Message msg) {

    }

    private void shareToFacebook() {
        LogUtils.log("facecc","sharefb有值");
        // Shares the URL from InfoDetail.share to the com.facebook.katana package, so
        // InfoDetail.share must already be set or this throws.
        ShareUtils.shareToPackage(FriendFacebookActivity.this,
                "com.facebook.katana",
                InfoDetail.share.getShare_url()
                , "Facebook");
    }
    @Override
    public void onFriendList(List<Friend> mEntities) {
        dismissLoading();
        // A null list is treated as empty: the adapter is cleared, and the list view still
        // replaces the start layout.
        if (mEntities == null) {
            mEntities = new ArrayList<>();
        }
        // Status 0 here and 1 in onFriendError mark a successful or failed refresh, the same
        // convention the other list screens use.
        refreshLayout.refreshFinish(0);
        adapter.setFriends(mEntities);
        start_layout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFriendError(String strErrorMsg) {
        refreshLayout.refreshFinish(1);
        dismissLoading();
        ToastUtils.getInstance().showShortToastText(strErrorMsg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_facebook;
    }

    @Override
    protected void onRefresh2() {
    }

    @Override
    protected void initData() {
        initTitleBar();
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and uses this activity as its row-button listener; rows appear
        // only once onFriendList arrives.
        adapter = new FriendFacebookAdapter(context, new ArrayList<>(),this);
        recyclerView.setAdapter(adapter);
        recyclerView.setCanUp(false);
    }

    @Override
    public void onFacebookFriendList(List<FacebookFriend> mEntities) {
        dismissLoading();
        if (mEntities == null) {
            mEntities = new ArrayList<>();
        }
        // The refresh ends here, before syncing; the list on screen changes only in onFriendList
        // or onFriendChanged.
        refreshLayout.refreshFinish(0);
        presenter.syncFriends(mEntities,this);
    }

    @Override
    public void onFriendActionFailed(String error) {
        dismissLoading();
        ToastUtils.getInstance().showShortToastText(error);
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

        star_btn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                fetchFacebookFriends();
            }
        });

    }

    @Override
    public void onButtonClick(int indexBtn, int position, View... iv) {
        // Index 0 follows the friend at that row and passes the position along so onFriendChanged
        // can remove that row; any other index shares instead.
        if (indexBtn == 0) {
            Friend friend= adapter.getFriend(position);
            presenter.followUser(position, friend.get_id(), this);
        } else {
            shareToFacebook();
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
        presenter=new FriendController();
        callbackManager = CallbackManager.Factory.create();
        // Registered once per activity instance. Every outcome dismisses the loading from
        // fetchFacebookFriends, and on success the fetch runs again, showing loading and checking
        // the token a second time.
        LoginManager.getInstance()
                .registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        dismissLoading();
                        fetchFacebookFriends();
                    }

                    @Override
                    public void onCancel() {
                        dismissLoading();
                        ToastUtils.getInstance().showShortToastResId(R.string.oauth_cancel);
                    }

                    @Override
                    public void onError(FacebookException error) {
                        dismissLoading();
                        ToastUtils.getInstance().showShortToastText(error.getMessage());
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        fetchFacebookFriends();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so the Facebook login result reaches the callback registered in init;
        // without this, login would never report back.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFriendChanged(String response, int position) {
        dismissLoading();
        // Drops the row whose position onButtonClick passed to followUser.
        adapter.removeFriend(position);
        ToastUtils.getInstance().showShortToastResId(R.string.add_friend_requesttoast_hint);
    }
}
