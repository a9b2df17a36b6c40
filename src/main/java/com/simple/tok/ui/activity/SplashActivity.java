/*
 * Starts the app and decides the first screen. initData shows a privacy consent dialog until
 * FirstClickStore records it as read; accepting saves that flag and runs app init, while declining
 * finishes all activities. initAppAndPermissions then asks for permissions, and both methods
 * annotated with request code 100 call showSplashAd, which posts handler message 0 after 3 or 1
 * seconds. onMessage checks stored login data and either opens OtherLoginActivity or starts a
 * region request with this activity as callback, whose onOnline and onStateRequestFailed choose
 * the next screen.
 */
package com.simple.tok.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.base.BaseApp;
import com.simple.tok.callback.person.PersonStateCallback;
import com.simple.tok.controller.AuthController;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.network.PostParamsRequest;
import com.simple.tok.room.AvRoomHelper;
import com.simple.tok.room.ButtonCountdown;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.utils.ActivityUtils;
import com.simple.tok.utils.DeviceUtils;
import com.simple.tok.utils.FileUtil;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.cache.FirstClickStore;
import com.simple.tok.cache.LoginStore;

import i.a.a.a.c_2;
import i.a.a.a.d_2;
import i.a.a.a.e_2;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends BaseActivity implements PersonStateCallback {
    private static final int PERMISSION_REQUEST_CODE = 100;

    @BindView(R.id.default_splash_view)
    AppCompatImageView defaultSplashView;
    @BindView(R.id.jump_btn)
    Button jumpBtn;
    @BindView(R.id.splash_ad_view)
    AppCompatImageView splashAd;

    /**
     * 3000 ms is both the wait before moving on when a splash picture is shown and, divided by
     * 1000, the 3-step countdown on the skip button.
     */
    private final int splashDelayMillis = 3000;

    private AuthController splashPresenter;


    private void exitApp() {
        supportFinishAfterTransition();
        ActivityUtils.finishAllActivities();
    }

    private void goToOtherLogin() {
        startActivity(new Intent(SplashActivity.this, OtherLoginActivity.class));
        supportFinishAfterTransition();
    }

    /**
     * An empty stored mobile sends the user to OtherLoginActivity. Otherwise the stored user id
     * goes into InfoDetail._id before the region request starts.
     */
    private void checkLoginAndNavigate() {
        String userId = LoginStore.getInstance(this).getUserId();
        String mobile = LoginStore.getInstance(this).getMobile();
        LoginStore.getInstance(this).getPassword();
        LoginStore.getInstance(this).getLangRegion();
        if (TextUtils.isEmpty(mobile)) {
            logSplashEvent("Go_otherLoginActivity");
            goToOtherLogin();
        } else {
            InfoDetail._id = userId;
            splashPresenter.fetchRegions(this);
        }
    }

    @Override
    protected void initData() {
        GlideImageUtils.loadResource(this, R.mipmap.splash_bg, defaultSplashView);
        // Consent comes first: app init and the permission requests wait until the user accepts.
        if (!FirstClickStore.getInstance(this).isReadHint()) {
            CommonDialog commonDialog = new CommonDialog(this, () -> agreePrivacyAndInit());
            commonDialog.showPrivacyPolicyDialog(getString(R.string.user_iemi_hint));
            commonDialog.setNegativeCallback(() -> exitApp());
        } else {
            initAppAndPermissions();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        splashPresenter = null;
    }

    private void agreePrivacyAndInit() {
        // The flag is saved before init so the dialog is not shown on the next start.
        FirstClickStore.getInstance(this).setReadHint(true);
        BaseApp.getInstance().initApp();
        initAppAndPermissions();
    }


    private void initAppAndPermissions() {
        splashPresenter = new AuthController();
        FeatureSwitch.reset();
        setNoToClan(false);
        // Checked first so that getInstance is only called while the helper instance still exists.
        if (!AvRoomHelper.isInstanceReleased()) {
            AvRoomHelper.getInstance(this).exitAvRoom();
        }
        logSplashEvent("App_init");
        // Having no network only shows a warning toast; startup still continues.
        if (!isNetworkAvailable(SplashActivity.this)) {
            ToastUtils.getInstance().showLongToastResId(R.string.please_quit_wifi);
        }
        // The chain carries request code 100 and seven permissions, and the two annotated methods
        // below use the same code.
        d_2.o(this)
                .a(PERMISSION_REQUEST_CODE)
                .k(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                )
                .l();
    }

    @e_2(requestCode = PERMISSION_REQUEST_CODE)
    private void onPermissionsGranted() {
        showSplashAd();
    }

    @c_2(requestCode = PERMISSION_REQUEST_CODE)
    private void onPermissionsDenied() {
        ToastUtils.getInstance().showShortToastResId(R.string.please_get_permission);
        // A denial only adds a toast; the splash still goes on.
        showSplashAd();
    }

    /**
     * Shuffles the stored files and takes the first, which picks one at random. With an existing
     * file, the skip button and picture are shown and message 0 comes after 3000 ms. With no
     * files, or a first entry that is not an existing file, message 0 comes after 1000 ms with no
     * picture.
     */
    private void showSplashAd() {
        List<File> files = FileUtil.listTokFiles();
        if (files.size() > 0) {
            Collections.shuffle(files);
            File file = files.get(0);
            if (file.isFile() && file.exists()) {
                jumpBtn.setVisibility(View.VISIBLE);
                GlideImageUtils.loadFile(this, file, splashAd);
                sendEmptyMessageDelayed(0, splashDelayMillis);
                startJumpCountdown();
            } else {
                sendEmptyMessageDelayed(0, 1000);
            }
        } else {
            sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise returns the
     * NetworkInfo's availability.
     */
    private boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }

    private void startJumpCountdown() {
        // 3000 / 1000 gives 3 counts with a step of 1 on the skip button, starting from empty
        // text.
        new ButtonCountdown(jumpBtn, "", splashDelayMillis / 1000, 1).start();
    }


    /**
     * Each event builds a new map with the page, the current time in ms as a string, and the
     * content label; the PostParamsRequest is created and not kept.
     */
    private void logSplashEvent(String content) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put("page", "splashActivity");
        logMap.put("begin_time", System.currentTimeMillis() + "");
        logMap.put("content", content);
        new PostParamsRequest(logMap);
    }


    @Override
    protected void init() {
    }

    /** A tap on the skip button goes on at once, in place of the countdown's end that is still to come. */
    @Override
    protected void initListeners() {
        jumpBtn.setOnClickListener(v -> {
            // Once message 0 has already run or been taken, taps do nothing, so navigation cannot
            // happen twice.
            if (getHandler().hasMessages(0)) {
                getHandler().removeMessages(0);
                // Passing null is allowed because onMessage never reads its message.
                onMessage(null);
            }
        });
    }

    @Override
    public void onMessage(Message message) {
        DeviceUtils.killEmulatorProcesses();
        checkLoginAndNavigate();
    }

    @Override
    public void onStateRequestFailed(String state, boolean isLogin) {
        // State "3" keeps the user on this screen; any other state goes to OtherLoginActivity.
        if (!state.equals("3")) {

            logSplashEvent("Go_Fail_otherLoginActivity");
            goToOtherLogin();
        }
    }

    @Override
    public void onOnline() {
        logSplashEvent("Go_MainActivity");
        String lang = LoginStore.getInstance(this).getLangRegion();
        // An empty stored language falls back to "ar".
        if (TextUtils.isEmpty(lang)) {
            LogUtils.log("online", "lang is null ");
            InfoDetail.lang = "ar";
        } else {
            LogUtils.log("online", "lang not null " + lang);
            InfoDetail.lang = lang;
        }
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        supportFinishAfterTransition();
    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    public void onOffline() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        d_2.i(this, requestCode, permissions, grantResults);
    }
}
