/*
 * Checks user and settings requests and passes them to a UserModel that is held as a
 * SettingsCallback. Requests that need a user id stop on an empty one, reporting "UserInfo Fail"
 * when a callback is given. Switch changes disable the switch first and then hand it to the model
 * along with the callback.
 */
package com.simple.tok.controller;

import android.text.TextUtils;

import androidx.appcompat.widget.SwitchCompat;

import com.simple.tok.callback.BillListCallback;
import com.simple.tok.callback.GeometryCallback;
import com.simple.tok.callback.PairCallback;
import com.simple.tok.callback.SwitchCallback;
import com.simple.tok.callback.UserDetailCallback;
import com.simple.tok.callback2.SettingsCallback;
import com.simple.tok.model.impl.UserModel;

public class UserPresenter {

    private SettingsCallback api = new UserModel();

    public UserPresenter() {}

    public void loadAccountInfo(PairCallback callback) {
        api.getBalance(callback);
    }

    public void updateMicState(int micIndex, String clanId, String userId, boolean isMyslef, boolean isMicClose, boolean isMicBan, boolean isBanSpeak, boolean isUpMic, UserDetailCallback callBack) {
        // Stops before any request, and a null callBack hears nothing.
        if (TextUtils.isEmpty(userId)) {
            if (callBack != null) {
                callBack.onUserError("UserInfo Fail");
            }
            return;
        }
        // All mic flags and the mic index go to the model unchanged; this method only checks the
        // user id.
        api.loadUserDetailWithFlags(micIndex, clanId, userId, isMyslef, isMicClose, isMicBan, isBanSpeak, isUpMic, callBack);
    }

    public void loadMicConfig(SwitchCallback callback) {
        api.getSwitchInfo(callback);
    }

    public void sendPayment(String userId, int sendType, double cost, String num, Object resound, UserDetailCallback callBack) {
        if (TextUtils.isEmpty(userId)) {
            if (callBack != null) {
                callBack.onUserError("UserInfo Fail");
            }
            return;
        }
        // The payment details go unchecked; only the user id is tested before the request.
        api.loadUserDetailExtra(userId, sendType, cost, num, resound, callBack);
    }

    public void loadUserDetail(String userId, UserDetailCallback callBack) {
        if (TextUtils.isEmpty(userId)) {
            if (callBack != null) {
                callBack.onUserError("UserInfo Fail");
            }
            return;
        }
        // Uses the simple detail load, while loadUserProfile below calls the full loadUserDetail.
        api.loadUserDetailSimple(userId, callBack);
    }

    public void loadBillRecords(boolean isGoldBill, Integer page, BillListCallback callBack) {
        api.getBillList(isGoldBill, page, callBack);
    }

    public void loadUserProfile(String userId, UserDetailCallback callBack) {
        if (TextUtils.isEmpty(userId)) {
            if (callBack != null) {
                callBack.onUserError("UserInfo Fail");
            }
            return;
        }
        api.loadUserDetail(userId, callBack);
    }

    public void loadUserStatus(String userId, GeometryCallback callback) {
        // An empty id returns without any callback.
        if (TextUtils.isEmpty(userId)) return;
        api.getUserLevel(userId, callback);
    }

    public void setStrangerMsgSwitch(boolean isSwitch, SwitchCompat switchCompat, SwitchCallback callback) {
        // Disabling first keeps the user from toggling again while the request is pending; nothing
        // in this class enables the switch again.
        switchCompat.setEnabled(false);
        api.setSwitch("strangerMsgSwitch", isSwitch, switchCompat, callback);
    }

    public void setFollowSwitch(boolean isSwitch, SwitchCompat switchCompat, SwitchCallback callback) {
        switchCompat.setEnabled(false);
        // Despite this method's name, the model call used is setSystemMsgSwitch, and setMsgSwitch
        // below calls setVisibleSwitch.
        api.setSystemMsgSwitch(isSwitch, switchCompat, callback);
    }

    public void setMsgSwitch(boolean isSwitch, SwitchCompat switchCompat, SwitchCallback callback) {
        switchCompat.setEnabled(false);
        api.setVisibleSwitch(isSwitch, switchCompat, callback);
    }
}
