/*
 * Declares user-detail, level, balance, bill and switch operations for settings screens. The three
 * switch setters take the SwitchCompat widget as well as the callback, so implementations receive
 * the view itself along with the desired state. Four loadUserDetail variants differ only in their
 * extra arguments and all report through UserDetailCallback.
 */
package com.simple.tok.callback2;

import androidx.appcompat.widget.SwitchCompat;

import com.simple.tok.callback.BillListCallback;
import com.simple.tok.callback.GeometryCallback;
import com.simple.tok.callback.PairCallback;
import com.simple.tok.callback.SwitchCallback;
import com.simple.tok.callback.UserDetailCallback;

public interface SettingsCallback {
    void loadUserDetailExtra(String userId, int count, double num, String text2, final Object object, UserDetailCallback callback);
    void getSwitchInfo(SwitchCallback callback);
    void getUserLevel(String userId, GeometryCallback callback);
    void loadUserDetail(String userId, UserDetailCallback callback);
    void loadUserDetailWithFlags(int micIndex, String clanId, String userId, boolean b1, boolean b2, boolean b3, boolean b4, boolean b5, UserDetailCallback callback);
    void getBalance(PairCallback callback);
    void loadUserDetailSimple(String userId, UserDetailCallback callback);
    /**
     * isGoldBill chooses which kind of bill list is fetched, and page selects the page; results
     * arrive through BillListCallback.
     */
    void getBillList(boolean isGoldBill, int page, BillListCallback callback);
    void setVisibleSwitch(boolean b, SwitchCompat switchCompat, SwitchCallback callback);
    void setSwitch(String type, boolean on, SwitchCompat switchCompat, SwitchCallback callback);
    void setSystemMsgSwitch(boolean b, SwitchCompat switchCompat, SwitchCallback callback);
}
