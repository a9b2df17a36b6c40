/*
 * Drives one Google Play in-app purchase end to end and reports it to a PayListener. pay records
 * the amount and product id, checks Play services, then builds and connects a BillingClient. A
 * successful setup asks the server for a prepay order, and onChargeResult then looks up the SKU
 * details and launches the billing flow. A successful purchase update leads to querying owned
 * purchases, consuming the first unacknowledged one and uploading it, with this helper as the
 * callback whose FirstChargeCallback methods end in onSuccess or onFailure. All steps share this
 * singleton's fields, so a second pay before the first ends overwrites them.
 */
package com.simple.tok.utils.billing;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.FirstChargeGift;
import com.simple.tok.bean.PurchaseBean;
import com.simple.tok.cache.PurchaseCache;
import com.simple.tok.charge.FirstChargeCallback;
import com.simple.tok.callback2.UploadCallback;
import com.simple.tok.model.impl.PayModel;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed as the callback of the PayModel order and upload requests.
 */
public class GooglePlayPayHelper implements FirstChargeCallback {
    public static String LOG_TAG = "GoglePlayUtils";

    /**
     * Created on the first getInstance and never replaced, so it keeps the Activity and
     * application of that first call.
     */
    private static GooglePlayPayHelper instance;


    /**
     * Rebuilt by every pay through initBillingClient and set to null by release; queryPurchases
     * and consumePurchase check it for null and readiness before use.
     */
    public BillingClient billingClient;


    /**
     * Server side of the flow: it requests the prepay order and receives the uploaded purchase.
     */
    private UploadCallback payOrderRepository;


    /**
     * Token of the latest purchase delivered to onPurchasesUpdated.
     */
    private String purchaseToken;


    /**
     * Replaced on every pay; each use checks it for null, so a null listener just skips the
     * callbacks.
     */
    private PayListener payListener;

    /**
     * Activity given to the first getInstance; it builds the BillingClient and hosts the billing
     * flow.
     */
    private Activity activity;
    /**
     * Purchase that reportPurchase uploads; set from the purchase update and again in
     * queryPurchases just before consuming.
     */
    private Purchase currentPurchase;

    private boolean ready;
    private BaseApp app;

    private String message = "";


    /**
     * Prepay order delivered to onChargeResult and attached to the billing flow parameters.
     */
    private String prepayOrder;
    private String orderId;
    /**
     * SKU being bought; set by pay and compared with the SKU the server echoes back.
     */
    private String productId;
    private String amount;
    /**
     * SKU type taken from the details query, later written into the uploaded purchase as its item
     * type.
     */
    private String currentOrderId;

    private GooglePlayPayHelper(Activity context) {
        this.activity = context;
        // Throws ClassCastException unless the application class is BaseApp, which supplies
        // getCurrentActivity.
        this.app = (BaseApp) context.getApplicationContext();
        payOrderRepository = new PayModel();
    }


    /**
     * Turns the consumed purchase into a Purchase2 and uploads it; does nothing when
     * currentPurchase or its original JSON is missing.
     */
    private void reportPurchase() {
        String userId = RongIM.getInstance().getCurrentUserId();
        if (currentPurchase != null&&!TextUtils.isEmpty(currentPurchase.getOriginalJson())) {

            String dataString = currentPurchase.getOriginalJson();
            // Order id, package name, time, state and token come from the purchase JSON parsed
            // into PurchaseBean, while the SKU and signature come from the Purchase itself.
            PurchaseBean purchaseBean = GsonUtils.fromJson(dataString,PurchaseBean.class);


            Purchase2 purchase = new Purchase2();
            purchase.setItemType(currentOrderId);
            purchase.setOrderId(purchaseBean.getOrderId());
            purchase.setPackageName(purchaseBean.getPackageName());

            List<String> list = currentPurchase.getSkus();

            // Only the first SKU is kept; with no SKUs the Purchase2 gets none.
            if (!(list==null||list.isEmpty())){
                purchase.setSku(list.get(0));
            }

            purchase.setPurchaseTime(purchaseBean.getPurchaseTime());
            purchase.setPurchaseState(purchaseBean.getPurchaseState());
            purchase.setToken(purchaseBean.getPurchaseToken());
            purchase.setSignature(currentPurchase.getSignature());

            purchase.setDeveloperPayload(purchaseBean.getObfuscatedProfileId());
            // The cache entry for the current user is removed before the upload starts.
            PurchaseCache.getInstance(app).removePurchase(userId,purchase);

            payOrderRepository.uploadPurchase( purchase, "", this);

            LogUtils.debug(LOG_TAG,"购买物品成功 消耗掉它");
        }
    }

    /**
     * The query always asks for productId as an inapp product; sku, as echoed by the server, only
     * gates the launch at the equality check below.
     */
    private void launchPurchaseFlow(String sku) {
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");


        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {

            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // Code 0 is BillingResponseCode.OK; other codes or a null list end here with no
                // listener callback.
                if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
                    for (SkuDetails details : skuDetailsList) {
                        details.getSku();
                        currentOrderId = details.getType();
                        // Example: pay with product "p1" and a server echo of "p1" launches the
                        // flow; an echo of "p2" starts nothing.
                        if (productId.equals(sku)) {
                            BillingFlowParams startPurchaseFlowParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(details)
                                    .c(prepayOrder)
                                    .b(RongIM.getInstance().getCurrentUserId())
                                    .build();

                            billingClient.launchBillingFlow(activity, startPurchaseFlowParams).getResponseCode();
                        }
                    }
                }
            }
        });


    }


    /**
     * Consumes the first returned purchase only when it is not acknowledged; an empty list, an
     * acknowledged first entry or a client that is not connected leaves everything as it is.
     */
    private void queryPurchases() {
        if (billingClient != null && billingClient.isReady()) {
            billingClient.queryPurchasesAsync("inapp", new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchasesList) {
                    Log.i(LOG_TAG, "onQueryPurchasesResponse(" + billingResult);
                    if (purchasesList != null && purchasesList.size() > 0) {
                        boolean ack = purchasesList.get(0).isAcknowledged();
                        if (!ack) {
                            currentPurchase = purchasesList.get(0);
                            consumePurchase(purchasesList.get(0).getPurchaseToken());
                        }
                    }
                }
            });
        }
    }

    /**
     * The toast text is fixed and shows only while the application reports a current activity.
     */
    private void showGoogleServiceError(int resultCode) {
        Activity activity = app.getCurrentActivity();
        if (activity != null) {
            ToastUtils.getInstance().showShortToastText("" + this.activity.getString(R.string.please_sure_open_google_service));
        }
    }

    /**
     * Setup code 0 starts the prepay-order request, so every successful setup, including one after
     * a reconnect, sends a new request.
     */
    private void startConnection() {
        Log.e(LOG_TAG, "startConnection");
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                Log.e(LOG_TAG, "startConnection onBillingSetupFinished " + billingResult);

                if (billingResult.getResponseCode() == 0) {
                    requestPrepayOrder(amount, productId);

                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                // Reconnects right away after any disconnect, with no limit on attempts.
                startConnection();
            }
        });
    }


    /**
     * A successful consume reports the purchase; a failed consume, or a client that is null or not
     * ready, ends without a callback.
     */
    private void consumePurchase(String token) {
        if (billingClient != null && billingClient.isReady()) {
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(token).build();
            ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    if (billingResult.getResponseCode() == 0) {
                        reportPurchase();
                    }
                }
            };
            billingClient.consumeAsync(params, consumeResponseListener);
        }
    }


    /**
     * Reads UMENG_CHANNEL from the manifest meta-data; the "google" default survives only when the
     * package lookup throws NameNotFoundException.
     */
    private String getUmengChannel() {
        String channel = "google";
        try {
            ApplicationInfo info = this.app.getPackageManager().getApplicationInfo(this.app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            channel = bundle.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * Later calls return the first instance and ignore their Activity argument.
     */
    public static GooglePlayPayHelper getInstance(Activity context) {
        if (instance == null) {
            instance = new GooglePlayPayHelper(context);
        }
        return instance;
    }

    /**
     * 进行统一下单请求
     */
    private void requestPrepayOrder(String amount, String sku) {
        Log.e(LOG_TAG, "getPrepayOrder " + sku);
        // An empty SKU fails at once with the query-goods-info message instead of calling the
        // server.
        if (!TextUtils.isEmpty(sku)) {
            String channel = getUmengChannel();
            // The reply arrives on this helper, whose onChargeResult launches the purchase.
            payOrderRepository.getPrepayOrder(amount, sku, channel, this);
        } else {
            if (payListener != null) {
                payListener.onFailure("", ViewUtils.getString2(R.string.query_goods_info_fail));
            }
        }
    }


    /**
     * Each call builds a new client with the purchase-update listener and pending purchases
     * enabled, then connects it.
     */
    private void initBillingClient() {
        Log.e(LOG_TAG, "initBillingClient");
        billingClient = BillingClient.newBuilder(activity)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                        Log.e(LOG_TAG, "onPurchasesUpdated " + billingResult);
                        int responseCode = billingResult.getResponseCode();
                        // When purchases are present only code 0 acts, consuming through
                        // queryPurchases; the code branches below run only when the list is null
                        // or empty.
                        if (purchases != null && purchases.size() > 0) {
                            if (responseCode == 0) {
                                for (Purchase purchase : purchases) {
                                    // Each pass overwrites these fields, so after the loop they
                                    // hold the last purchase.
                                    currentPurchase = purchase;
                                    orderId = purchase.getOrderId();
                                    purchaseToken = purchase.getPurchaseToken();
                                    queryPurchases();
                                }
                            }
                        } else if (responseCode == 1) {
                            // user canceled
                            if (payListener != null) {
                                payListener.onFailure("", "");
                            }
                        } else if (responseCode == 7) {
                            // item already owned
                            queryPurchases();
                        } else if (responseCode == -1) {
                            // service disconnected
                            if (payListener != null) {
                                payListener.onFailure("", "");
                            }
                        } else {
                            if (payListener != null) {
                                payListener.onFailure("", "");
                            }
                        }
                    }

                })
                .enablePendingPurchases()
                .build();

        // Connecting is the last step; setup success continues in requestPrepayOrder.
        startConnection();
    }


    private void checkGooglePlayService() {

        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(app);
        Log.e(LOG_TAG, "isSupportGoogleService " + result);
        // Billing starts only on SUCCESS; otherwise the listener gets the Play-services message,
        // read from the current activity when there is one, and a toast follows.
        if (result == ConnectionResult.SUCCESS && !googleAPI.isUserResolvableError(result)) {
            Log.e(LOG_TAG, "isSupportGoogleService A");
            initBillingClient();
        } else {
            Log.e(LOG_TAG, "isSupportGoogleService B");
            if (payListener != null) {
                Activity activity = app.getCurrentActivity();
                if (activity != null) {
                    payListener.onFailure("", activity.getString(R.string.please_sure_open_google_service));

                } else {
                    payListener.onFailure("", ViewUtils.getString2(R.string.please_sure_open_google_service));
                }
            }
            showGoogleServiceError(result);
        }
    }


    @Override
    public void onChargeError(String error) {
        if (payListener!=null){
            payListener.onFailure("",error);
        }
    }

    /**
     * The connection is closed and the field cleared only when the client is ready; otherwise the
     * client stays set.
     */
    public void release() {
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }


    /**
     * listener.onStart fires before the Play-services check, so it precedes any failure callback.
     */
    public void pay(String amount, String prepayOrder, PayListener listener) {
        this.payListener = listener;
        if (listener != null) {
            listener.onStart();
        }
        // The argument named prepayOrder becomes productId, the SKU later sent to the server and
        // queried for details.
        this.productId = prepayOrder;
        this.amount = amount;
        checkGooglePlayService();


    }

    /**
     * Takes the same path as pay with the same amount, product and listener.
     */
    public void payVip(String amount, String prepayOrder, boolean isRenewal, PayListener listener) {

        pay(amount, prepayOrder, listener);


    }

    /**
     * Answers that land here reach the listener as failures carrying the server's code and
     * message.
     */
    @Override
    public void onChargeGift(String code, String msg, Purchase2 purchase) {
        if (payListener != null) {
            payListener.onFailure(code, msg);
        }

    }

    /**
     * The only place onSuccess is called; the gift list is not passed on.
     */
    @Override
    public void onChargeList(Purchase2 purchase, List<FirstChargeGift> giftList) {
        if (payListener != null) {
            this.payListener.onSuccess();
        }
    }

    /**
     * Every branch returns the value from isGooglePlayServicesAvailable, so SUCCESS comes back
     * only when that call returned it.
     */
    public int getGooglePlayServicesStatus() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(app);
        if (result == ConnectionResult.SUCCESS) {
            if (!googleAPI.isUserResolvableError(result)) {
                return ConnectionResult.SUCCESS;
            } else {
                return result;
            }
        } else {
            return result;
        }
    }


    /**
     * Stores the prepay order first, because launchPurchaseFlow reads it when building the flow
     * parameters.
     */
    @Override
    public void onChargeResult(String sku, String prepayOrder) {
        this.prepayOrder = prepayOrder;
        launchPurchaseFlow(sku);
    }
}
