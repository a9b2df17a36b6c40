/*
 * Holds the process-wide steps for ending a user session; getInstance creates it lazily. There are
 * three exits. forceLogout sends the server logout and then clears local state. The banned path,
 * showBlockedMessage followed by clearAccountSession on confirm, marks the account banned and
 * clears state without a server call. logoutAndNavigate only leaves the room, disconnects RongIM
 * and opens the login screen. The instance is its own callback for logout and online-state
 * requests, and a reported logout triggers an offline request.
 */
package com.simple.tok.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.callback.person.PersonPairCallback;
import com.simple.tok.callback.person.PersonStateCallback;
import com.simple.tok.room.AvRoomHelper;
import com.simple.tok.cache.ClanStore;
import com.simple.tok.cache.CookieStore;
import com.simple.tok.cache.LoginStore;
import com.simple.tok.ui.activity.OtherLoginActivity;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.utils.ActivityUtils;
import com.simple.tok.utils.TimeUtil;
import com.simple.tok.utils.ViewUtils;
import com.simple.tok.utils.LogUtils;

import io.rong.imkit.RongIM;

import java.util.concurrent.locks.ReentrantLock;

public class SessionManager implements PersonPairCallback, PersonStateCallback {

    /**
     * Guards creation in getInstance together with the synchronized method.
     */
    private static final ReentrantLock lock = new ReentrantLock();
    private static volatile SessionManager instance = null;
    /**
     * Set to true by clearAccountSession; the block dialog checks it, so confirming clears the
     * session only once.
     */
    private boolean accountBanned = false;

    /**
     * Holds the most recent block dialog; each showBlockedMessage call replaces it.
     */
    private CommonDialog blockDialog = null;
    private BaseApp app;
    /**
     * The same object as app, kept as a Context for the stores, the room helper and intents.
     */
    private Context context;
    private AuthController authController;

    private SessionManager() {
        app = BaseApp.getInstance();
        context = BaseApp.getInstance();
        authController = new AuthController();
    }



    /**
     * Sets the banned flag first, then runs the same cleanup as forceLogout without the server
     * logout request.
     */
    private synchronized void clearAccountSession() {

        setAccountBanned(true);


        //退出直播间


        if (!AvRoomHelper.isInstanceReleased()) {
            AvRoomHelper.getInstance(context).exitAvRoom();
        }

        LogUtils.debug("BLACK_LIST", "DealAcountController");


        LogUtils.debug("BLACK_LIST", "isAcountBannd" + isAccountBanned());

        //登出融云
        RongIM.getInstance().disconnect();

        //登出模块
        logoutModules();
        //跳转到登录页面
        navigateToLogin();


    }

    /**
     * Clears LoginStore and CookieStore, then calls countAllClans on ClanStore.
     */
    private synchronized void logoutModules() {
        LogUtils.info("LoginHelper", "logout");
        //从登录模块登出
        //清除本地缓存
        LoginStore.getInstance(context).clear();
        CookieStore.getInstance(context).clear();
        ClanStore.getInstance(context).countAllClans();

        Log.i("LoginHelper", "注销------------》");
    }

    /**
     * Does nothing when there is no current activity. Otherwise the intent is built from the
     * current activity, every activity is finished, and that same activity then starts the login
     * screen.
     */
    private synchronized void navigateToLogin() {
        //切换到登陆页面
        Activity mActivity = app.getCurrentActivity();

        if (mActivity != null) {
            Intent intent = new Intent(mActivity, OtherLoginActivity.class);
            ActivityUtils.finishAllActivities();
            mActivity.startActivity(intent);
        }
    }


    /**
     * Checks, locks, then checks again: the first call creates the instance and every later call
     * returns it.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new SessionManager();
            }
            lock.unlock();
        }
        return instance;
    }


    @Override
    public void onLoggedOut() {
        // When the logout request reports onLoggedOut, an offline request follows, again with this
        // object as the callback.
        authController.fetchLanguages(this);
    }


    public synchronized void forceLogout() {
        //退出直播间
        if (!AvRoomHelper.isInstanceReleased()) {
            AvRoomHelper.getInstance(context).exitAvRoom();
        }

        // The cleanup below runs right after this request is sent and does not depend on its
        // outcome.
        authController.fetchVerifyInfo(this);



        //登出融云
        RongIM.getInstance().disconnect();


        //退出模块
        logoutModules();
        //退出到登录界面
        navigateToLogin();

    }


    /**
     * Shows a confirm dialog on the current activity; confirming opens the download page with an
     * ACTION_VIEW intent and then exits the app.
     */
    public synchronized void showUpdateDialog() {


        final Activity mActivity = app.getCurrentActivity();
        CommonDialog commonDialog = new CommonDialog(mActivity, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://share.app.example/download.html"));
                mActivity.startActivity(intent);
                com.simple.tok.utils.ActivityUtils.exitApp();


            }
        });
        commonDialog.showLogOutConfirm();


    }


    /**
     * The state and logout-failure callbacks are empty, so those outcomes are ignored.
     */
    @Override
    public void onOnline() {

    }

    @Override
    public void onOffline() {

    }

    @Override
    public void onStateRequestFailed(String code, boolean ok) {


    }

    @Override
    public void onLogoutFailed(String code, String msg) {

    }

    public synchronized boolean isAccountBanned() {
        return accountBanned;
    }

    public synchronized void setAccountBanned(boolean acountBannd) {
        this.accountBanned = acountBannd;
    }

    public void showBlockedMessage(String content) {
        //提取出封号原因和解封时间
        String[] substring = content.split("-");
        String reason = "";
        String blockTime = "";
        String deblockTime = "";
        if (substring.length > 0) {
            reason = substring[0];
        }
        if (substring.length > 1) {
            blockTime = substring[1];
        }

        if (!TextUtils.isEmpty(blockTime)) {
            deblockTime = TimeUtil.formatDateTimeFromString(blockTime);
        }


        // Each line comes from a localized format string that takes one argument, and the two are
        // joined with a newline.
        String causeText = String.format(ViewUtils.getString2(R.string.blocked_cause), reason);
        String deblockTimeText = String.format(ViewUtils.getString2(R.string.deblocked_time), deblockTime);
        StringBuilder stringBuilder = new StringBuilder(causeText);
        stringBuilder.append("\n");
        stringBuilder.append(deblockTimeText);

        blockDialog = new CommonDialog(app.getCurrentActivity(), new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                // Only the first confirmation clears the session, because clearAccountSession sets
                // the flag.
                if (!accountBanned) {
                    clearAccountSession();
                }
            }
        });
        blockDialog.showResourceTitledDialog(R.string.respect_user, stringBuilder.toString());


    }

    /**
     * A lighter exit that sends no server logout and clears no stores: it only leaves the room,
     * disconnects RongIM and navigates to the login screen.
     */
    public synchronized void logoutAndNavigate() {


        //退出房间
        if (!AvRoomHelper.isInstanceReleased()) {
            AvRoomHelper.getInstance(context).exitAvRoom();

        }


        //登出融云
        RongIM.getInstance().disconnect();
        navigateToLogin();


    }
}
