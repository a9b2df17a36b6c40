/*
 * Adapts BillingHelper's purchase-finished callback to PurchaseResultCallback, attaching the VIP
 * flag and prepay order captured at construction so the receiver can match the result to its
 * order; a null callback drops the result.
 */
package com.simple.tok.utils.billing;

public class PurchaseFinishedAdapter implements BillingHelper.OnPurchaseFinishedListener {

    interface PurchaseResultCallback {
        void onPurchaseResult(IabResult result, Purchase2 purchase, boolean isVip, String prepayOrder);
    }

    private PurchaseResultCallback callback;

    private boolean isVip;
    private String prepayOrder;

    public PurchaseFinishedAdapter(boolean isVip, String prepayOrder, PurchaseResultCallback callback) {
        this.isVip = isVip;
        this.prepayOrder = prepayOrder;
        this.callback = callback;
    }


    @Override
    public void onPurchaseFinished(IabResult result, Purchase2 info) {
        if (callback != null) {
            callback.onPurchaseResult(result, info, isVip, prepayOrder);
        }
    }
}
