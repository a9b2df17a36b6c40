/*
 * Decides whether an outgoing one-to-one audio or video call may start and, if so, opens the
 * in-app call screen through an intent. startAudioCall and startVideoCall run the same ordered
 * chain of checks. The first check that fails shows a toast, calls onCallDenied and returns, so
 * each attempt produces exactly one callback. Only when all checks pass is onCallAllowed reported
 * and the call activity launched, with a CallEventListener installed first. checkCallAccess is a
 * separate query over local VIP and service flags, a gift cache and callee flags, and reports
 * through the same CallCallback.
 */
package com.simple.tok.room;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.cache.SpecialGiftCache;
import com.simple.tok.chat.CallEventListener;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.rong.callkit.BaseCallActivity;
import io.rong.callkit.RongCallAction;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.model.Conversation;

public class CallHelper {

    /**
     * Outcome listener for the call methods. startAudioCall and startVideoCall invoke exactly one
     * of its methods per attempt and never null-check it, so they need a non-null instance.
     */
    public interface CallCallback {
        void onCallAllowed();

        void onCallDenied();
    }

    /**
     * Created lazily on the first getInstance call and shared afterwards. The class holds no other
     * state.
     */
    private static CallHelper instance;

    private CallHelper() {
    }

    public static CallHelper getInstance() {
        if (instance == null) {
            instance = new CallHelper();
        }
        return instance;
    }

    /**
     * Installs a CallEventListener on BaseCallActivity before starting the activity, so the call
     * screen has its listener when it opens. The callee is identified by userDetail._id.
     * setPackage limits resolution to this app's own package, and FLAG_ACTIVITY_NEW_TASK lets a
     * non-Activity Context start it.
     */
    private void launchAudioCall(Context context, UserDetail userDetail) {
        BaseCallActivity.setBaseCallListener(new CallEventListener(userDetail, context));
        Intent intent = new Intent("io.rong.intent.action.voip.SINGLEAUDIO");
        intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
        intent.putExtra("targetId", userDetail._id);
        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    /**
     * Identical to launchAudioCall except for the video intent action.
     */
    private void launchVideoCall(Context context, UserDetail userDetail) {
        BaseCallActivity.setBaseCallListener(new CallEventListener(userDetail, context));
        Intent intent = new Intent("io.rong.intent.action.voip.SINGLEVIDEO");
        intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
        intent.putExtra("targetId", userDetail._id);
        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    /**
     * 发起语音通话
     */
    public void startAudioCall(Activity activity, UserDetail userDetail, CallCallback callback) {
        // Logged before any check, so every tap is counted, including denied ones.
        MobclickAgent.onEvent(activity, "chatAudioBtn");

        // The checks run in a fixed order: app audio switch, user present, not blocked, account
        // security, permission, no active call, network, special flag, and finally the callee's
        // setting. The cast requires the Application to be a BaseApp.
        if (!((BaseApp) activity.getApplication()).getAudioEnabled()) {
            ToastUtils.getInstance().showShortToastResId(R.string.function_pause_use);
            callback.onCallDenied();
            return;
        }

        if (userDetail == null) {
            ToastUtils.getInstance().showShortToastText("userinfo is null");
            callback.onCallDenied();
            return;
        }

        if (userDetail.is_block) {
            ToastUtils.getInstance().showShortToastResId(R.string.opp_is_black_no_recive_call);
            callback.onCallDenied();
            return;
        }

        // A true result from the account-security check stops the attempt here.
        if (CommonDialog.showAccountSecurityPromptIfNeeded(activity)) {
            callback.onCallDenied();
            return;
        }

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Requests the permission and denies at once without waiting for the answer. The grant
            // result arrives in the activity's onRequestPermissionsResult with request code 1633,
            // and the user must tap again after granting.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1633);
            ToastUtils.getInstance().showShortToastResId(R.string.please_open_record_sound_permission);
            callback.onCallDenied();
            return;
        }

        RongCallSession session = RongCallClient.getInstance().getCallSession();
        // An existing session with a positive active time blocks a second call.
        if (session != null && session.getActiveTime() > 0) {
            ToastUtils.getInstance().showShortToastResId(R.string.rc_voip_call_audio_start_fail);
            callback.onCallDenied();
            return;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network. The network must
        // also be both connected and available to continue.
        if (ni == null || !ni.isConnected() || !ni.isAvailable()) {
            ToastUtils.getInstance().showShortToastResId(R.string.rc_voip_call_network_error);
            callback.onCallDenied();
            return;
        }

        // An empty or null audio_enable defaults to allowing calls. Otherwise Boolean.parseBoolean
        // decides: "true" or "TRUE" allows, and any other text, such as "yes" or "1", denies.
        boolean audioEnable = true;
        if (!TextUtils.isEmpty(userDetail.audio_enable)) {
            audioEnable = Boolean.parseBoolean(userDetail.audio_enable);
        }

        // getSpecial returns a Boolean, and only an explicit false lets the call proceed. Checking
        // for null first avoids unboxing a null value.
        if (BaseApp.getSpecial() == null || BaseApp.getSpecial()) {
            callback.onCallDenied();
            ToastUtils.getInstance().showShortToastText(activity.getString(R.string.toast_no_call_text));
            return;
        }

        // Here onCallAllowed is reported before the activity launches; the video path launches
        // first.
        if (audioEnable) {
            callback.onCallAllowed();
            launchAudioCall(activity, userDetail);
        } else {
            callback.onCallDenied();
            ToastUtils.getInstance().showShortToastText(activity.getString(R.string.toast_user_no_reciver_call_text));
        }
    }

    /**
     * 发起视频通话
     */
    public void startVideoCall(Activity activity, UserDetail userDetail, CallCallback callback) {
        // Mirrors startAudioCall with the video switch, video strings and video intent. The checks
        // run in the same order.
        MobclickAgent.onEvent(activity, "chatVideoBtn");

        if (!((BaseApp) activity.getApplication()).getVideoEnabled()) {
            ToastUtils.getInstance().showShortToastResId(R.string.function_pause_use);
            callback.onCallDenied();
            return;
        }

        if (userDetail == null) {
            ToastUtils.getInstance().showShortToastText("userinfo is null");
            callback.onCallDenied();
            return;
        }

        if (userDetail.is_block) {
            ToastUtils.getInstance().showShortToastResId(R.string.opp_is_black_no_recive_call);
            callback.onCallDenied();
            return;
        }

        if (CommonDialog.showAccountSecurityPromptIfNeeded(activity)) {
            callback.onCallDenied();
            return;
        }

        // Both RECORD_AUDIO and CAMERA must be granted. If either is missing, both are requested
        // together under code 1633 and the attempt is denied.
        int recordAudioPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
        int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        boolean checkPermissions = (cameraPermission == PackageManager.PERMISSION_GRANTED)
                && (recordAudioPermission == PackageManager.PERMISSION_GRANTED);
        if (!checkPermissions) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                    1633);
            ToastUtils.getInstance().showShortToastResId(R.string.please_open_record_creamer_permission);
            callback.onCallDenied();
            return;
        }

        RongCallSession session = RongCallClient.getInstance().getCallSession();
        if (session != null && session.getActiveTime() > 0) {
            ToastUtils.getInstance().showShortToastResId(R.string.rc_voip_call_video_start_fail);
            callback.onCallDenied();
            return;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
        if (ni == null || !ni.isConnected() || !ni.isAvailable()) {
            ToastUtils.getInstance().showShortToastResId(R.string.rc_voip_call_network_error);
            callback.onCallDenied();
            return;
        }

        // Same defaulting as audio_enable: empty means enabled, and otherwise only text that
        // parses as true enables video.
        boolean videoEnable = true;
        if (!TextUtils.isEmpty(userDetail.video_enable)) {
            videoEnable = Boolean.parseBoolean(userDetail.video_enable);
        }

        if (BaseApp.getSpecial() == null || BaseApp.getSpecial()) {
            callback.onCallDenied();
            ToastUtils.getInstance().showShortToastText(activity.getString(R.string.toast_no_call_text));
            return;
        }

        // Launches before reporting onCallAllowed, the reverse of the audio path's order.
        if (videoEnable) {
            launchVideoCall(activity, userDetail);
            callback.onCallAllowed();
        } else {
            callback.onCallDenied();
            ToastUtils.getInstance().showShortToastText(activity.getString(R.string.toast_user_no_reciver_call_text));
        }
    }

    /**
     * Every branch, including the final fall-through, reports onCallAllowed when callback is
     * non-null. A null callback is tolerated and leaves only the cache lookup as work.
     */
    public void checkCallAccess(Context context, UserDetail userDetail, CallCallback callback) {
        boolean giftValid = false;
        // The gift cache is consulted only with a context, a user and a non-empty _id; otherwise
        // giftValid stays false.
        if (context != null && userDetail != null && !TextUtils.isEmpty(userDetail._id)) {
            giftValid = SpecialGiftCache.getInstance(context).isGiftValid(userDetail._id);
        }

        // Any one of these static local-user flags, or a valid gift for this callee, grants access
        // in the first branch.
        boolean hasCallAccess = InfoDetail.is_vip
                || InfoDetail.is_seven_vip
                || InfoDetail.is_service
                || giftValid;

        if (hasCallAccess) {
            if (callback != null) {
                callback.onCallAllowed();
            }
            return;
        }

        if (userDetail != null && userDetail.is_service) {
            if (callback != null) {
                callback.onCallAllowed();
            }
            return;
        }

        if (userDetail != null && userDetail.is_friend) {
            if (callback != null) {
                callback.onCallAllowed();
            }
            return;
        }

        if (callback != null) {
            callback.onCallAllowed();
        }
    }
}
