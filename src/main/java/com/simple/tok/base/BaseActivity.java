package com.simple.tok.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.simple.tok.ui.dialog.LoadingDialog;
import com.simple.tok.ui.message.RongGameMessage;
import com.simple.tok.ui.popupWindow.GameInvitePopup;
import com.simple.tok.utils.ActivityUtils;

import java.lang.ref.WeakReference;

/**
 * Base of every screen. onCreate puts the screen on ActivityUtils' stack, draws under a transparent
 * status bar, sets the layout, binds the ButterKnife views and then runs the hooks in order: init,
 * initData, initView, initListeners. onResume makes the screen BaseApp's current activity.
 * Screens override the names they were written against; a hook that has several names (layout,
 * listeners, messages, refresh) passes on to the next name when it is not overridden, so each
 * screen's own form is reached. Messages sent through the screen's handler arrive in onMessage on
 * the main thread, and sendRefreshMessage arrives in onRefresh2.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Kept apart from the message codes the screens use themselves.
     */
    private static final int MSG_REFRESH = -20170101;

    public final String TAG = getClass().getSimpleName();
    protected String currentClassName = getClass().getSimpleName();
    protected BaseApp app;
    protected Context context;

    private BaseHandler handler;
    private Bundle savedState;
    private LoadingDialog loadingDialog;
    private GameInvitePopup invitePopup;
    private boolean popEnabled = true;
    private boolean floatViewEnabled = true;
    private boolean noToClan = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        app = (BaseApp) getApplication();
        context = this;
        handler = new BaseHandler(this);
        ActivityUtils.add(this);
        setTransparentStatusBar();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init();
        initData();
        initView();
        initListeners();
    }

    private void setTransparentStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        app.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityUtils.remove(this);
        handler.removeCallbacksAndMessages(null);
        dismissLoading();
        if (invitePopup != null && invitePopup.isShowing()) {
            invitePopup.dismiss();
        }
        if (app.getCurrentActivity() == this) {
            app.setCurrentActivity(null);
        }
        super.onDestroy();
    }

    // ---- layout ----

    protected int getLayoutId() {
        return getRootView();
    }

    /**
     * Layout hook of the screens that name it getRootView; getLayoutId falls back to it.
     */
    protected int getRootView() {
        return 0;
    }

    // ---- start-up hooks, run by onCreate after the views are bound ----

    protected void init() {
        initExtra();
    }

    protected void initExtra() {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initListeners() {
        initListener();
    }

    protected void initListener() {
        bindListeners();
    }

    protected void bindListeners() {
        setListener();
    }

    protected void setListener() {
    }

    // ---- messages ----

    public void onMessage(Message msg) {
        handleMessage(msg);
    }

    public void handleMessage(Message msg) {
        dealBaseHanlderMsg(msg);
    }

    protected void dealBaseHanlderMsg(Message msg) {
    }

    // ---- refresh, reached through sendRefreshMessage ----

    protected void onRefresh2() {
        onDataRefresh();
    }

    protected void onDataRefresh() {
        updateView();
    }

    protected void updateView() {
        updateUI();
    }

    protected void updateUI() {
    }

    private static class BaseHandler extends Handler {
        private final WeakReference<BaseActivity> activityRef;

        BaseHandler(BaseActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (msg.what == MSG_REFRESH) {
                activity.onRefresh2();
            } else {
                activity.onMessage(msg);
            }
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public void sendRefreshMessage() {
        handler.sendEmptyMessage(MSG_REFRESH);
    }

    public void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public void sendEmptyMessageDelayed(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void sendMessageDelayed(Message msg, long delayMillis) {
        handler.sendMessageDelayed(msg, delayMillis);
    }

    public void sendHandlerMessage(Message msg) {
        handler.sendMessage(msg);
    }

    public void sendMessage3(Message msg) {
        handler.sendMessage(msg);
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public Bundle getSavedState() {
        return savedState;
    }

    // ---- loading dialog ----

    public void showLoading() {
        showLoading("", true);
    }

    public void showLoading(String hint) {
        showLoading(hint, true);
    }

    public void showLoading(String hint, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, cancelable, false);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setHint(hint);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showLoadingCancelable(String hint, boolean cancelable) {
        showLoading(hint, cancelable);
    }

    public void showLoadingDialog(String hint, boolean cancelable) {
        showLoading(hint, cancelable);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideLoading() {
        dismissLoading();
    }

    // ---- status bar and screen ----

    /**
     * The window draws under the status bar, so a title bar gets its height as extra top padding.
     */
    public void setStatusBarPadding(View view, Activity activity) {
        applyStatusBarPadding(view, activity);
    }

    static void applyStatusBarPadding(View view, Activity activity) {
        int statusBarHeight = 0;
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resId);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public void initTitleBar(View titleBar, Activity activity) {
        setStatusBarPadding(titleBar, activity);
    }

    public void adjustTitleBar(View titleBar, Activity activity) {
        setStatusBarPadding(titleBar, activity);
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    // ---- screen flags ----

    /**
     * A screen that shows game invites itself (chat, game, call) turns the invite popup off.
     */
    public void setPopEnabled(boolean enabled) {
        this.popEnabled = enabled;
    }

    public void setFloatViewEnabled(boolean enabled) {
        this.floatViewEnabled = enabled;
    }

    public void setNoToClan(boolean noToClan) {
        this.noToClan = noToClan;
    }

    // ---- game invites ----

    public void showInvitePopup(RongGameMessage message) {
        if (!popEnabled || isFinishing()) {
            return;
        }
        if (invitePopup == null) {
            invitePopup = new GameInvitePopup(this);
        }
        if (invitePopup.isShowing()) {
            invitePopup.dismiss();
        }
        invitePopup.showInvite(message);
    }

    /**
     * Closes the invite popup when it shows an invite from the sender of message, for example
     * after that sender cancelled.
     */
    public void dismissMatchingInvite(RongGameMessage message) {
        if (invitePopup == null || !invitePopup.isShowing() || invitePopup.getGameMessage() == null) {
            return;
        }
        String shownSender = invitePopup.getGameMessage().getInfo().getUserId();
        if (shownSender != null && shownSender.equals(message.getInfo().getUserId())) {
            invitePopup.dismiss();
        }
    }
}
