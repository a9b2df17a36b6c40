/*
 * Serves the lucky wheel and lucky number requests of a RoomActivityService. Loading the wheel
 * reads the spin cost and the prize list. Spinning with a clan id yields the landing position. The
 * lucky number request returns a number together with a server message. Each result arrives
 * asynchronously through a ResponseCallback and reaches the caller's callback only when that
 * callback is non-null; the service proxy made in the constructor is the only state.
 */
package com.simple.tok.model.impl;

import com.simple.tok.bean.LuckyWheelInfo;
import com.simple.tok.callback.misc.ClanCallback;
import com.simple.tok.callback.misc.LuckyWheelCallback;
import com.simple.tok.callback2.ProfileCallback2;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.service.RoomActivityService;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomActivityModel implements ProfileCallback2 {

    private RoomActivityService roomActivityService;

    public RoomActivityModel() {
        this.roomActivityService = RetrofitClient.getInstance().getRetrofit().create(RoomActivityService.class);
    }

    @Override
    public void loadLuckyWheelInfo(LuckyWheelCallback callback) {
        roomActivityService.getLuckWheelInfo().enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtils.log("RoomActivityModel", "getLuckWheelInfo ==" + response);
                JSONObject object = new JSONObject(response).optJSONObject("data");
                // The cost is the gold value read as text, "" when absent. The same data object is
                // also mapped into LuckyWheelInfo for the prize list.
                String cost = object.optString("gold", "");

                LuckyWheelInfo info = GsonUtils.fromJsonObject(object, LuckyWheelInfo.class);
                if (callback != null) {
                    callback.onWheelPrizes(cost, info.getList());
                }
            }

            @Override
            public void onError(String code, String error, String response) {
                if (callback != null) {
                    // Load and spin failures both report through onWheelError with the server
                    // code and error text.
                    callback.onWheelError(code, error);
                }
            }
        });
    }

    @Override
    public void spinLuckyWheel(String clanId, LuckyWheelCallback callback) {
        roomActivityService.getLuckWheelResult(clanId).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtils.log("RoomActivityModel", "getLuckWheelResult ==" + response);
                JSONObject object = new JSONObject(response).optJSONObject("data");
                // position defaults to 0 when the key is absent, and the callback cannot tell that
                // case apart from a real position 0.
                int position = object.optInt("position", 0);
                if (callback != null) {
                    callback.onWheelSpin(position);
                }
            }

            @Override
            public void onError(String code, String error, String response) {
                LogUtils.log("RoomActivityModel", "getLuckWheelResult ==" + response);
                if (callback != null) {
                    callback.onWheelError(code, error);
                }
            }
        });
    }

    @Override
    public void sendLuckyNumber(ClanCallback callback) {
        roomActivityService.sendLuckNum().enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                JSONObject object = new JSONObject(response);
                JSONObject data = object.optJSONObject("data");
                // tip comes from the top-level msg field, while lucky_number is read inside data
                // and is "" when absent.
                String tip = object.optString("msg");
                String numberPeople = data.optString("lucky_number");

                if (callback != null) {
                    // Success and failure share onLuckyNumber and differ by the boolean; on failure
                    // the number is "" and the error text takes the place of the tip.
                    callback.onLuckyNumber(true, numberPeople, code, tip);
                }
            }

            @Override
            public void onError(String code, String error, String response) {
                if (callback != null) {
                    callback.onLuckyNumber(false, "", code, error);
                }
            }
        });
    }

}
