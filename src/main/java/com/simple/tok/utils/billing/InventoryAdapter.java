/*
 * Adapts BillingHelper's inventory-query callback to InventoryCallback by adding the amount, SKU
 * and VIP flag captured at construction; a null callback drops the result.
 */
package com.simple.tok.utils.billing;

public class InventoryAdapter implements BillingHelper.QueryInventoryFinishedListener {


    interface InventoryCallback {
        void onInventoryResult(IabResult result, Inventory inv, String amount, String productId, String prepayOrder, boolean isVip);
    }

    private InventoryCallback callback;
    private boolean isVip;

    private String amount;
    private String sku;


    public InventoryAdapter(String amount, String googleSku, boolean isVip, InventoryCallback callback) {

        this.amount = amount;
        this.sku = googleSku;
        this.isVip = isVip;
        this.callback = callback;

    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv, String productId) {
        if (callback != null) {
            // The stored sku fills the productId slot, and the query's productId fills the
            // prepayOrder slot of onInventoryResult.
            callback.onInventoryResult(result, inv, amount, sku, productId, isVip);
        }

    }

}
