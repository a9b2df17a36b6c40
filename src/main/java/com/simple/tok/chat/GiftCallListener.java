/*
 * Hooks into the Rong single-call screen: a connected audio call moves to RongCallAudioActivity, a
 * disconnect closes that activity, and a gift request opens the gift popup for the other user.
 * Gifts are allowed only when the app's chat-live setting is on. The user's details are loaded
 * through UserModel and kept in targetUser, so a repeat request for the same id opens the popup
 * without a new load.
 */
package com.simple.tok.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.callback.UserDetailCallback;
import com.simple.tok.callback2.SettingsCallback;
import com.simple.tok.model.impl.UserModel;
import com.simple.tok.ui.activity.RongCallAudioActivity;
import com.simple.tok.ui.popupWindow.GiftPopuWindow;
import com.simple.tok.utils.ActivityUtils;
import com.simple.tok.utils.ToastUtils;

import io.rong.callkit.SingleCallActivity;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

public class GiftCallListener implements SingleCallActivity.VoipCallListener {

    private SettingsCallback userRepository;
    private BaseApp app;
    /**
     * The last loaded user. It is reused while the requested id matches its _id and replaced after
     * each successful load.
     */
    private UserDetail targetUser;

    public GiftCallListener() {
        userRepository = new UserModel();
    }

    @Override
    public void onDisconnected() {
        ActivityUtils.finishActivity(RongCallAudioActivity.class);
    }

    @Override
    public void onConnect(RongCallSession rongCallSession, Activity activity) {
        // A connected voice call goes on in the app's own call screen, which onDisconnected closes.
        if (rongCallSession.getMediaType() == RongCallCommon.CallMediaType.AUDIO) {
            activity.startActivity(new Intent(activity, RongCallAudioActivity.class).putExtra("callSession", rongCallSession));
        }
    }

    @Override
    public void onSendGift(final Context context, boolean isAudio, final String id) {
        app = (BaseApp) context.getApplicationContext();
        if (app.getChatLiveEnabled()) {
            showGiftPopup(context, id, isAudio);
        } else {
            ToastUtils.getInstance().showLongToastText(context.getString(R.string.toast_gift_sorry_text));
        }
    }

    private void showGiftPopup(final Context context, final String userId, final boolean isAudio) {
        // Loads when nothing is cached yet or the call is with a different user. On error the
        // cache stays as it was and only the message is shown.
        if (targetUser == null || !targetUser._id.equals(userId)) {
            userRepository.loadUserDetailSimple(userId, new UserDetailCallback() {
                @Override
                public void onUserDetail(UserDetail userDetail) {
                    targetUser = userDetail;
                    // Audio calls open the popup with type "2" and other calls with "3"; the other
                    // arguments are the same in both branches.
                    if (isAudio) {
                        GiftPopuWindow.startGiftPopup(context, userDetail, 0, "2", "0", false, false);
                    } else {
                        GiftPopuWindow.startGiftPopup(context, userDetail, 0, "3", "0", false, false);
                    }
                }

                @Override
                public void onUserError(String errorMessage) {
                    ToastUtils.getInstance().showShortToastText(errorMessage);
                }

                // Not used by the simple detail load handled here.
                @Override
                public void onUserResult(int position, String type, UserDetail bean, boolean... searching) {

                }

                @Override
                public void onUserStats(UserDetail bean, int position, double rate, String diamond, Object target) {

                }
            });
        } else {
            if (isAudio) {
                GiftPopuWindow.startGiftPopup(context, targetUser, 0, "2", "0", false, false);
            } else {
                GiftPopuWindow.startGiftPopup(context, targetUser, 0, "3", "0", false, false);
            }
        }
    }
}
