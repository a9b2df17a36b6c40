package com.simple.tok.utils.billing;

import com.android.billingclient.api.BillingResult;

/**
 * The listener types of the in-app billing flow and the text for Play's response codes. The
 * adapters in this package implement the listeners to pass results on with the order details they
 * hold.
 */
public class BillingHelper {

    public interface OnSetupFinishedListener {
        void onSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory, String productId);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(IabResult result, Purchase2 purchase);
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(Purchase2 purchase, BillingResult billingResult);
    }

    private static final String[] RESPONSE_DESC = {
            "OK", "User Canceled", "Service Unavailable", "Billing Unavailable", "Item unavailable",
            "Developer Error", "Error", "Item Already Owned", "Item not owned"
    };

    /**
     * The name of a Play billing response code, for example "User Canceled" for 1.
     */
    public static String getResponseDesc(int code) {
        if (code >= 0 && code < RESPONSE_DESC.length) {
            return RESPONSE_DESC[code];
        }
        return code + ":Unknown";
    }

    private BillingHelper() {
    }
}
