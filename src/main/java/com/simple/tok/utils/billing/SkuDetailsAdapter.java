/*
 * Adapts BillingHelper's setup-finished callback to SkuDetailsCallback, forwarding the setup
 * IabResult together with the amount, SKU and VIP flag captured at construction; a null callback
 * drops the result.
 */
package com.simple.tok.utils.billing;

public class SkuDetailsAdapter implements BillingHelper.OnSetupFinishedListener {

    interface SkuDetailsCallback {
        void onSkuDetailsResult(IabResult result, String amount, String sku, boolean isVip);
    }

    private boolean isVip;
    private String amount;
    private String sku;
    private SkuDetailsCallback callback;

    public SkuDetailsAdapter(String amount, String sku, boolean isVip, SkuDetailsCallback callback) {

        this.amount = amount;
        this.sku = sku;
        this.isVip = isVip;
        this.callback = callback;
    }

    @Override
    public void onSetupFinished(IabResult result) {

        if (callback != null) {
            callback.onSkuDetailsResult(result, amount, sku, isVip);
        }
    }
}
