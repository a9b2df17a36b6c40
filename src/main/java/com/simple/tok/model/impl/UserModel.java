/*
 * Wraps user requests on a UserService built from the shared Retrofit client in the constructor,
 * delivering each asynchronous reply to the caller's callback. The requests cover profile details,
 * privacy and message switches, level info, balance and bill history. The three detail loaders all
 * parse the body's data string into a UserDetail with GsonUtils; they differ only in endpoint and
 * in which extra arguments they echo back. The switch setters report the requested state on
 * success and its opposite on failure, and two of them also store the sent status in BaseApp.
 * getBalance passes the balance on only after DeviceUtils.verifyBalanceSign accepts it.
 */
package com.simple.tok.model.impl;

import androidx.appcompat.widget.SwitchCompat;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.Bill;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.callback.BillListCallback;
import com.simple.tok.callback.GeometryCallback;
import com.simple.tok.callback.PairCallback;
import com.simple.tok.callback.SwitchCallback;
import com.simple.tok.callback.UserDetailCallback;
import com.simple.tok.callback2.SettingsCallback;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.service.UserService;
import com.simple.tok.utils.DeviceUtils;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserModel implements SettingsCallback {

    private UserService userService;

    public UserModel() {
        userService = RetrofitClient.getInstance().getRetrofit().create(UserService.class);
    }

    @Override
    public void loadUserDetailExtra(String userId,final int position , final double offset, final String uCreate, final Object data, final UserDetailCallback callback) {
        userService.getSimpleUserDetail(userId).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String body) {
                if (callback != null) {
                    callback.onUserError(msg);
                }
            }

            @Override
            public void onSuccess(String code, String body) throws JSONException {
                // getString requires a data field. A body without one makes this throw
                // JSONException before the callback is reached.
                UserDetail userDetail = GsonUtils.fromJson(new JSONObject(body).getString("data"), UserDetail.class);
                if (callback != null) {
                    callback.onUserStats(userDetail, position, offset, uCreate, data);
                }
            }
        });
    }

    @Override
    public void getSwitchInfo(final SwitchCallback callback) {
        userService.getMySwitchInfo().enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String body) {
                if (callback != null) {
                    // The first argument is true only on success, so the callback can tell a
                    // failed load apart from a loaded switch that is off.
                    callback.onFlags(false,false);
                }
            }

            @Override
            public void onSuccess(String code, String body) throws JSONException {
                JSONObject json = new JSONObject(body);
                JSONObject data = json.optJSONObject("data");
                // optString returns an empty string when the field is missing, so only "on" in any
                // letter case turns the flag on. "off", an empty value or anything else gives
                // false.
                String strangerMsg = data.optString("strangerMsgSwitch");
                boolean strangerMsgSwitch = false;
                if (strangerMsg.equalsIgnoreCase("on")) {
                    strangerMsgSwitch = true;
                }
                if (callback!=null) {
                    callback.onFlags(true, strangerMsgSwitch);
                }

            }
        });
    }

    @Override
    public void getUserLevel(String userid, final GeometryCallback callback) {
        userService.getUserLevelInfo(userid).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String body) throws JSONException {
                LogUtils.log("UserModel", "getUserLevelInfo=" + body);
                JSONObject json = new JSONObject(body);
                JSONObject data = json.optJSONObject("data");
                JSONObject userLevel = data.optJSONObject("user_level");
                JSONObject levelRule = data.optJSONObject("level_rule");
                int upgrade_exp = userLevel.optInt("upgrade_exp");
                int curr_level_exp = userLevel.optInt("curr_level_exp");
                // This reduces to upgrade_exp - total_exp. For example, upgrade_exp 500,
                // curr_level_exp 200 and total_exp 350 give 500 - 200 - 150 = 150.
                int need_exp = upgrade_exp - curr_level_exp - (userLevel.optInt("total_exp") - curr_level_exp);
                int curr_level = userLevel.optInt("curr_level");
                boolean is_signin = userLevel.optBoolean("is_signin");
                String reservedText = levelRule.optString("reserved_text");//签到描述文字
                int sign_exp = levelRule.optInt("signin_exp");//签到获取经验
                int sign_gold = levelRule.optInt("signin_gold");//签到获取金币
                // Each multiple falls back to 0 when its field is absent from level_rule.
                float gift_exp_multiple = (float) levelRule.optDouble("gift_exp_multiple", 0);//送礼获取经验倍数
                float vehicle_exp_multiple = (float) levelRule.optDouble("vehicle_exp_multiple", 0);//购买坐骑获取经验倍数
                float msg_chatroom_exp_multiple = (float) levelRule.optDouble("msg_chatroom_exp_multiple", 0);//聊天室发言获取经验倍数
                if (callback != null) {
                    // onLevelInfo is called before onExpMultiples, and both only on success. Errors are
                    // ignored, so the callback hears nothing on failure.
                    callback.onLevelInfo(sign_exp, sign_gold, curr_level, need_exp, is_signin, reservedText);
                    callback.onExpMultiples(gift_exp_multiple, vehicle_exp_multiple, msg_chatroom_exp_multiple);
                }
            }

            @Override
            public void onError(String code, String msg, String body) {

            }
        });
    }

    @Override
    public void loadUserDetail(String userId, final UserDetailCallback callback) {
        userService.getUserDetail(userId).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String body) {
                if (callback != null) {
                    callback.onUserError(msg);
                }
            }

            @Override
            public void onSuccess(String code, String body) throws JSONException {
                LogUtils.log("UserModel", "getUserDetail=" + body);
                UserDetail userDetail = GsonUtils.fromJson(new JSONObject(body).getString("data"), UserDetail.class);
                if (callback != null) {
                    callback.onUserDetail(userDetail);
                }
            }
        });
    }

    @Override
    public void loadUserDetailWithFlags(final int position,final String clanId,String userId, final boolean appList, final boolean auth , final boolean referral , final boolean button , final boolean store, final UserDetailCallback callback) {
        userService.getSimpleUserDetail(userId).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String body) {
                if (callback != null) {
                    callback.onUserError(msg);
                }
            }
            @Override
            public void onSuccess(String code, String body) throws JSONException {
                UserDetail userDetail = GsonUtils.fromJson(new JSONObject(body).getString("data"), UserDetail.class);
                if (callback != null) {
                    callback.onUserResult(position, clanId, userDetail, appList, auth, referral, button, store);
                }
            }
        });
    }

    @Override
    public void getBalance(final PairCallback callback) {
        userService.getBalance().enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String jsonData) {
                if (callback != null) {
                    // Failures are reported as a string resource id, not as the server's message.
                    callback.onCount(R.string.toast_no_get_balace_text);
                }
            }

            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtils.log("tag","刷新余额成功--->" + response);
                    JSONObject json= new JSONObject(response).getJSONObject("data");
                    String gold = json.optString("balance");
                    String sign = json.optString("sign");
                    // jewelBalance defaults to an empty string when absent, and that empty value
                    // is what gets checked against the sign.
                    String beans = json.optString("jewelBalance", "");
                    // onPair is reached only when a callback exists and verifyBalanceSign accepts
                    // gold, beans and sign together. A rejected check reports
                    // toast_get_balace_error through onCount instead.
                    if (callback != null && DeviceUtils.verifyBalanceSign(gold, beans, sign)) {

                        callback.onPair(gold ,beans);
                    } else {
                        if (callback != null) {
                            callback.onCount(R.string.toast_get_balace_error);
                        }
                    }
            }
        });
    }

    @Override
    public void loadUserDetailSimple(String userId, final UserDetailCallback callback) {
        userService.getSimpleUserDetail(userId).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String body) {
                if (callback != null) {
                    callback.onUserError(msg);
                }
            }
            @Override
            public void onSuccess(String code, String body) throws JSONException {
                LogUtils.log("UserModel", "getUserDetail=" + body);
                // Same parsing as loadUserDetail, but it calls the simple detail endpoint.
                UserDetail userDetail = GsonUtils.fromJson(new JSONObject(body).getString("data"), UserDetail.class);
                if (callback != null) {
                    callback.onUserDetail(userDetail);
                }

            }
        });
    }

    /**
     * get bills list of user
     */
    @Override
    public void getBillList(boolean type, int flag, final BillListCallback callback) {
        // type true requests the "gold" bill list and false requests the "jewel" list. type and
        // page are copied into finals so they can be echoed back in onBills.
        String names = !type ? "jewel" : "gold";
        final boolean state = type;
        final int page = flag;
        userService.getUserBill(names, page).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String jsonData) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }

            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtils.log("UserModel", "getUserBill=" + response);
                Bill billLog = GsonUtils.fromJsonNode(response, Bill.class, new String[]{"data"});
                List<Bill> data = new ArrayList<>();
                // Bills with status "process" are dropped, so three bills with statuses A, process
                // and B deliver two. A null or empty bills list still results in onBills with an
                // empty list.
                if (billLog.bills != null && billLog.bills.size() > 0) {
                    for (int i = 0; i < billLog.bills.size(); i++) {
                        Bill bill = billLog.bills.get(i);
                        if (!bill.status.equals("process")) {
                            data.add(bill);
                        }
                    }
                }
                if (callback != null) {
                    callback.onBills(state, page, data);
                }

            }
        });
    }

    /**
     * modify user's switch of visible or not
     */
    @Override
    public void setVisibleSwitch(final boolean visualOn, final SwitchCompat sv, final SwitchCallback callback) {
        // visualOn true sends "invisible" and false sends "visible". That same string is saved
        // with BaseApp.setVisualStatus, but only after the server accepts it.
        final String visual =  visualOn ? "invisible" : "visible";
        userService.modifyVisibleSwitch(visual).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                BaseApp.setVisualStatus(visual);
                if (callback != null) {
                    callback.onSwitchChanged(visualOn, sv);
                }
            }

            @Override
            public void onError(String code, String msg, String body) {
                if (callback != null) {
                    // The negated value is reported on failure and the requested value on success.
                    // sv is handed back so the caller can apply that state to it.
                    callback.onSwitchChanged(!visualOn, sv);
                }
            }
        });
    }

    /**
     * modify user switch status
     */
    @Override
    public void setSwitch(String type, final boolean on, final SwitchCompat sv, final SwitchCallback callback) {
        // Here the mapping is direct, with on sending "on", and nothing is stored in BaseApp. type
        // is forwarded unchanged alongside the status.
        String status =  on ? "on" : "off";
        userService.modifySwitch(type, status).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String body) {
                if (callback != null) {
                    callback.onSwitchChanged(!on, sv);
                }
            }

            @Override
            public void onSuccess(String code, String response) throws JSONException {
                if (callback != null) {
                    callback.onSwitchChanged(on, sv);
                }
            }
        });
    }

    @Override
    public void setSystemMsgSwitch(final boolean sysmsgOn, final SwitchCompat sv, final SwitchCallback callback) {
        // The mapping is inverted: sysmsgOn true sends "off" and false sends "on". That sent
        // string is what BaseApp.setSysmsgStatus stores on success.
        final String status = sysmsgOn ? "off" : "on";
        userService.modifySystemMsgSwitch(status).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                BaseApp.setSysmsgStatus(status);
                if (callback != null) {
                    callback.onSwitchChanged(sysmsgOn, sv);
                }
            }
            @Override
            public void onError(String code, String msg, String body) {
                if (callback != null) {
                    callback.onSwitchChanged(!sysmsgOn, sv);
                }
            }
        });
    }

}
