// Stand-in for Google Play Billing's BillingClient: it answers unpaid. Every purchase flow ends as canceled by the buyer, and the client owns only purchases that test code puts into it,
// or that a flow completed while test code (in this package, among the tests alone) had set paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int ITEM_NOT_OWNED = 8;

    final PurchasesUpdatedListener listener;
    final List<Purchase> ownedPurchases = new ArrayList<>();
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Unlike Play Billing, which reports setup later on the main thread, this stub finishes at
     * once, inside the call, always with OK.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(OK));
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Unlike Play, which returns only products it knows, this stub makes a detail for each
     * requested id, with just the id and type, and answers inside the call.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku, params.type));
        }
        responseListener.onSkuDetailsResponse(new BillingResult(OK), details);
    }

    /** Set only by test code; unpaid otherwise. */
    static boolean paid;

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen appears in this stub; unless paid is set, the listener hears
        // USER_CANCELED at once.
        if (!paid) {
            listener.onPurchasesUpdated(new BillingResult(USER_CANCELED), null);
            return new BillingResult(OK);
        }
        Purchase purchase;
        try {
            purchase = new Purchase(new org.json.JSONObject()
                    .put("orderId", "GPA." + java.util.UUID.randomUUID())
                    .put("packageName", activity.getPackageName())
                    .put("productId", params.skuDetails.getSku())
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", java.util.UUID.randomUUID().toString())
                    .put("obfuscatedProfileId", params.obfuscatedProfileId)
                    .put("obfuscatedAccountId", params.obfuscatedAccountId)
                    .put("acknowledged", false).toString(), "");
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        ownedPurchases.add(purchase);
        List<Purchase> bought = new ArrayList<>();
        bought.add(purchase);
        listener.onPurchasesUpdated(new BillingResult(OK), bought);
        return new BillingResult(OK);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new BillingResult(OK), new ArrayList<>(ownedPurchases));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                ownedPurchases.remove(purchase);
                responseListener.onConsumeResponse(new BillingResult(OK), params.purchaseToken);
                return;
            }
        }
        responseListener.onConsumeResponse(new BillingResult(ITEM_NOT_OWNED), params.purchaseToken);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
