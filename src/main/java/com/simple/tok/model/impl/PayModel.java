/*
 * Drives the server side of an in-app purchase and reads the state of the recharge offers, each
 * through one PayService request whose asynchronous result goes to a callback supplied by the
 * caller. getPrepayOrder and uploadPurchase form a two-step sequence linked by the order id.
 * loadRechargeInfo is independent of both and turns raw offer fields into display-ready values.
 * The only state is the PayService proxy built in the constructor, and every callback call is
 * skipped when the callback is null.
 */
package com.simple.tok.model.impl;

import android.text.TextUtils;

import com.simple.tok.bean.FirstChargeGift;
import com.simple.tok.charge.ChargeCallback;
import com.simple.tok.charge.FirstChargeCallback;
import com.simple.tok.callback2.UploadCallback;
import com.simple.tok.model.IPayModel;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.service.PayService;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.billing.Purchase2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model for the purchase flow. getPrepayOrder returns a new order id, which uploadPurchase accepts
 * as preOrderId alongside the completed purchase.
 */
public class PayModel implements UploadCallback, IPayModel {

    private PayService payService;

    public PayModel() {
        this.payService = RetrofitClient.getInstance().getRetrofit().create(PayService.class);

    }

    @Override
    public void getPrepayOrder(String totalPrice, String gids, String pay_type,FirstChargeCallback callback) {
        // Only totalPrice and pay_type go to the server. gids is not sent; it is handed back to
        // onChargeResult together with the new _id, which is "" if data lacks that key.
        payService.getPerpayOrder(totalPrice,pay_type).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                JSONObject object=new JSONObject(response).optJSONObject("data");
                String _id=object.optString("_id");
                if (callback != null) {
                    callback.onChargeResult(gids,_id);
                }
            }

            @Override
            public void onError(String code, String error, String response) {
                if (callback != null) {
                    callback.onChargeError(error);
                }
            }
        });
    }

    @Override
    public void uploadPurchase(Purchase2 purchase, String preOrderId, FirstChargeCallback callback) {
        LogUtils.log("PayModel", "payOrder");

        // Payload, time, state and sign become strings by appending "", so a null payload or
        // signature is sent as the text "null". product_id, token and order_id are put in as
        // returned and may be null.
        Map<String, String> upload = new HashMap<>();
        upload.put("payload", purchase.getPayload() + "");
        upload.put("product_id", purchase.getProductId());
        upload.put("time", purchase.getPurchaseTime() + "");
        upload.put("state", purchase.getPurchaseState() + "");
        upload.put("token", purchase.getToken());
        upload.put("sign", purchase.getSignature() + "");
        upload.put("order_id",purchase.getOrderId());
        // TextUtils.isEmpty is true for both null and "", so in either case preOrderId is left out
        // of the map rather than sent empty.
        if (!TextUtils.isEmpty(preOrderId)) {
            upload.put("preOrderId",preOrderId);
        }
        // Logs only the key names, so no token, signature or order values reach the log.
        LogUtils.log("payOrder", "params: " + upload.keySet());
        payService.paymentOrder(upload).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtils.log("PayModel", "payOrder=" + response);
                // Success hands onChargeList the same purchase object that was uploaded, together
                // with the list from the FirstChargeGift. Failure hands that purchase to
                // onChargeGift with the server code and error text.
                FirstChargeGift gift = GsonUtils.fromJsonObject(new JSONObject(response).optJSONObject("data"), FirstChargeGift.class);
                if (callback != null) {
                    callback.onChargeList(purchase, gift.getList());
                }
            }

            @Override
            public void onError(String code, String error, String response) {
                LogUtils.log("PayModel", "payOrder=" + response);
                if (callback != null) {
                    callback.onChargeGift(code, error, purchase);
                }
            }
        });
    }

    @Override
    public void loadRechargeInfo(ChargeCallback callback) {
        payService.getRechargeActivity().enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtils.log("PayModel", "getRechargeActivity:" + response);
                JSONObject object = new JSONObject(response).optJSONObject("data");
                // isFirst and the two limit counts fall back to false and 0, and onoff falls back
                // to "off", when their keys are absent. The two time strings fall back to "".
                boolean isFirst_radio = object.optBoolean("isFirst", false);
                String firstLeftTime = object.optString("firstLeftTime");
                int limitTotalCount = object.optInt("limitTotalCount", 0);
                int limitLeftCount = object.optInt("limitLeftCount", 0);
                String limitLeftTime = object.optString("limitLeftTime");
                String onoff=object.optString("onoff","off");

                // Remaining times arrive in milliseconds and are passed on in seconds
                final String timeBegin;
                // An empty, "0" or negative time becomes "", so the callback gets either a
                // non-negative second count or an empty string. Example: "90500" ms gives 90500 /
                // 1000 = 90, sent as "90". "999" gives "0" because the division truncates.
                if (TextUtils.isEmpty(firstLeftTime) || firstLeftTime.equals("0") || Long.parseLong(firstLeftTime) < 0) {
                    timeBegin = "";
                } else {
                    timeBegin = String.valueOf(Long.parseLong(firstLeftTime) / 1000);
                }

                final String timeEnd;
                // Same rule for the limited offer: "-1" gives "", and "3600000" gives "3600".
                if (TextUtils.isEmpty(limitLeftTime) || limitLeftTime.equals("0") || Long.parseLong(limitLeftTime) < 0) {
                    timeEnd = "";
                } else {
                    timeEnd = String.valueOf(Long.parseLong(limitLeftTime) / 1000);
                }

                // Only the exact text "on" switches the offer on; "ON", "off" or the default all
                // give false.
                boolean isOn=onoff.equals("on")?true:false;

                if (callback != null) {
                    callback.onChargeDone(isOn,isFirst_radio, timeBegin, limitTotalCount, limitLeftCount, timeEnd);
                }
            }

            @Override
            public void onError(String code, String error, String response) {
                // Failure reports onChargeStart and passes none of the offer values.
                if (callback != null) {
                    callback.onChargeStart();
                }
            }
        });
    }


}
